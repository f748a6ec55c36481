/*
 * Sends a signed, token-bearing GET to home/article with type 5 and reports the result to the
 * attached LoginoutView. Each call makes a new timestamp, 16-character nonce and MD5 signature,
 * runs the request on an IO thread, then parses the body into a CodeBean on the main thread and
 * calls loginOutSuccess or loginOutFail.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.LoginoutView;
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

public class LoginOutPresenter extends BasePresenter<LoginoutView> {
    /**
     * 退出登录
     */
    public void loginOut(){
        String timeStamp = TimeUtils.getTime();//时间戳
        final String nonCeStr = RandomUtils.getRandomString(16);
        // The signature is the MD5 of the fixed secret followed by the literal names and their
        // values. For example, nonce "N" and timestamp "123" hash the secret plus
        // "nonceStrNtimestamp123". The same two values go out as headers, so both must come from
        // this one call.
        final String sign = Md5Utils.MD5("YOUR_APP_SECRET" + "nonceStr" + nonCeStr + "timestamp" + timeStamp);//签名
        String token = "Bearer "+TokenUtils.getToken()+"001";
        Observable<Response<String>> observable = OkGo.<String>get(Config.BASE_URL+"home/article")
                .tag(this)
                .headers("timestamp",timeStamp)
                .headers("nonceStr",nonCeStr)
                .headers("signature",sign)
                .headers("Authorization",token)
                .params("type","5")
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on an RxJava IO thread, and observeOn moves every callback below to the
        // Android main thread.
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
                        // Parsing runs before the view check. If the body is not valid JSON, Gson
                        // throws here and safeSubscribe routes the exception to onError.
                        CodeBean codeBean = new Gson().fromJson(response.body(),CodeBean.class);
                        if(getView() == null){
                            return;
                        }
                        // Only code 10 is treated as success and only code 0 as failure. Any other
                        // code reaches no view callback.
                        if(codeBean.code == 10){
                            getView().loginOutSuccess(codeBean);
                        }else if(codeBean.code == 0){
                            getView().loginOutFail(codeBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        // A network or parse error reaches the same fail callback as a code 0
                        // reply, carrying the exception's message.
                        getView().loginOutFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
