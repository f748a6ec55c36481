/*
 * Loads one category of home articles and hands it to a CopyWriteView. getIndexDate builds signed
 * timestamp, nonce and MD5 signature headers plus a bearer token. It issues a GET request with the
 * fixed type parameter 5 on an IO thread. On the main thread the body is parsed as a SoftTextBean
 * and passed to the view as data, a failure message or a logout.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.SoftTextBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.CopyWriteView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CopyWritePresenter extends BasePresenter<CopyWriteView> {

    public void getIndexDate() {
        String time = TimeUtils.getTime();
        String nonce = RandomUtils.getRandomString(16);
        // The signature covers only the fixed key, the nonce and the time, not the type parameter.
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonce + "timestamp" + time);
        String token = "Bearer "+TokenUtils.getToken();

        OkGo.<String>get(Config.BASE_URL+"home/article")
                .tag(this)
                .headers("timestamp",time)
                .headers("nonceStr",nonce)
                .headers("signature",signature)
                .headers("Authorization",token)
                .params("type","5")
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> value) {

                        // The body is parsed before the view check, so a reply that arrives after
                        // detach is parsed and then dropped.
                        SoftTextBean softTextBean=new Gson().fromJson(value.body(), SoftTextBean.class);
                        if (getView()==null){
                            return;
                        }
                        // Code 1 delivers the bean and 0 delivers the server message. Code 10 logs
                        // out, and any other code produces no callback.
                        if (softTextBean.code==1){
                            getView().getDateSuccess(softTextBean);
                        } else if (softTextBean.code==0) {
                            getView().getDateFail(softTextBean.message);
                        }else if (softTextBean.code==10){
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView()==null){
                            return;
                        }

                        // Network failures, and onNext exceptions routed here by safeSubscribe,
                        // are reported through getDateFail.
                        getView().getDateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
