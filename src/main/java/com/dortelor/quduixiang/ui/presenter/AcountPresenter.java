/*
 * Loads one page of wallet records for the attached AcountView. getAccountDate sends a signed GET
 * to wallet/list with the type and page it is given, parses the text body with Gson into a
 * CountBean and reports back on the main thread. A code of 1 goes to getDateSuccess, 0 goes to
 * getDateFail with the server message, 10 goes to loginOut, and any other code calls nothing.
 * Transport errors also end in getDateFail.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.CountBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.AcountView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AcountPresenter extends BasePresenter<AcountView>{
    /**
     * type and page are sent unchanged as query parameters, so getAccountDate("1", 2) requests
     * wallet/list?type=1&page=2. Every call makes a fresh timestamp, nonce and signature, so calls
     * for several pages are independent and may answer in any order.
     */
    public void getAccountDate(String type, int page) {
        //请求签名
        //时间戳
        String timestamp = TimeUtils.getTime();
        //16位随机字符串
        String nonceStr = RandomUtils.getRandomString(16);
        //MD5(key+nonceStr+timestamp)
        String signature = Md5Utils.MD5("SIGN_KEY_PLACEHOLDER" + "nonceStr" + nonceStr + "timestamp" + timestamp);
        //登录token
        String AccessToken = "Bearer " + TokenUtils.getToken();

        // The Authorization header is "Bearer " plus whatever TokenUtils returns at call time.
        // tag(this) lets OkGo cancel this presenter's requests by tag.
        GetRequest<String> request = OkGo.<String>get(Config.BASE_URL + "wallet/list")
                .tag(this)
                .headers("timestamp", timestamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", AccessToken)
                .params("type",type)
                .params("page",page)
        ;    //参数的上传

        request.converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //请求之前
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //RxJava的请求开始
                    }

                    // safeSubscribe routes an exception thrown here to onError, so it also ends in
                    // getDateFail. An example is a Gson failure on a body that is not valid JSON.
                    @Override
                    public void onNext(Response<String> value) {
                        //网络请求成功了
                        CountBean bean = new Gson().fromJson(value.body(), CountBean.class);
                        // Parsing happens before this check, so a reply that arrives while
                        // getView() is null is parsed and then dropped.
                        if (getView() == null) return;
                        if (bean.code == 1) {
                            getView().getDateSuccess(bean);
                        } else if (bean.code==0){//加载失败
                            getView().getDateFail(bean.message);
                        }else if(bean.code==10){//异地登陆
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络请求失败了
                        if (getView() == null) return;
                        getView().getDateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        //网络请求结束
                    }
                });


    }
}
