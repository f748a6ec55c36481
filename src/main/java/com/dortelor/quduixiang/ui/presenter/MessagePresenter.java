/*
 * Fetches the message list for the attached MessageTextView with a signed, token-bearing GET to
 * home/article with type 3. The JSON body is parsed into a MessageBean on the main thread and
 * routed by its code to a success, failure or log-out callback.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.MessageBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.MessageTextView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MessagePresenter extends BasePresenter<MessageTextView> {

    /**
     * 获取消息记录
     */
    public void getMessgeDate(){
        String timeStamp = TimeUtils.getTime();//时间戳
        final String nonCeStr = RandomUtils.getRandomString(16);
        final String sign = Md5Utils.MD5("YOUR_APP_SECRET" + "nonceStr" + nonCeStr + "timestamp" + timeStamp);//签名
        String token = "Bearer "+ TokenUtils.getToken();
        // The type is written straight into the URL rather than added through params. Each call
        // still makes a new timestamp, nonce and MD5 signature.
        Observable<Response<String>> observable = OkGo.<String>get(Config.BASE_URL+"home/article?type=3")
                .tag(this)
                .headers("timestamp",timeStamp)
                .headers("nonceStr",nonCeStr)
                .headers("signature",sign)
                .headers("Authorization",token)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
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
                    public void onNext(Response<String> response) {
                        // Parsing runs before the view check. A malformed body throws here and
                        // safeSubscribe routes that exception to onError.
                        MessageBean messageBean = new Gson().fromJson(response.body(),MessageBean.class);
                        if(getView() == null) return;
                        // Code 1 delivers the MessageBean, 0 passes the server message to
                        // getDateFail, and 10 asks the view to log out. Any other code is ignored.
                        if(messageBean.code == 1){
                            getView().getDateSuccess(messageBean);
                        }else if(messageBean.code == 0){
                            getView().getDateFail(messageBean.message);
                        }else if(messageBean.code == 10){
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null) return;
                        // Transport or parse errors go to getDateFail with the exception message
                        // and never cause a log-out.
                        getView().getDateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
