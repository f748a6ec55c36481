/*
 * Fetches the about-us document for the attached AboutusView. getDate sends a signed GET to
 * doc/about on an IO thread, parses the text body with Gson into an AboutUsBean and reports back
 * on the main thread. The server's code field picks the callback: 1 goes to upSuccess, 0 goes to
 * upFail with the server message, 10 goes to loginOut, and any other value calls nothing.
 * Transport failures also reach upFail, with the exception message.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.AboutUsBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.AboutusView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AboutUsPersenter extends BasePresenter<AboutusView> {

    /**
     * The signature is an MD5 over the fixed prefix followed by the literal label and the value of
     * each part. With nonce "k3Xq…" and timestamp "123", the hashed text is prefix + "nonceStr" +
     * "k3Xq…" + "timestamp" + "123", so the labels are part of the hashed text. The headers must
     * carry exactly those two values.
     */
    public void getDate() {
        //请求签名
        //时间戳
        String timestamp = TimeUtils.getTime();
        //16位随机字符串
        String nonceStr = RandomUtils.getRandomString(16);
        //MD5(key+nonceStr+timestamp)
        String signature = Md5Utils.MD5("SIGN_KEY_PLACEHOLDER" + "nonceStr" + nonceStr + "timestamp" + timestamp);
        //登录token
        String AccessToken = "Bearer " + TokenUtils.getToken();

        GetRequest<String> request = OkGo.<String>get(Config.BASE_URL + "doc/about")
                .tag(this)
                .headers("timestamp", timestamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", AccessToken)
        ;

        // StringConvert turns the body into a String and ObservableResponse emits it as one
        // Response. subscribeOn(io) keeps the network call off the main thread, and
        // observeOn(mainThread) delivers every observer callback on the UI thread, where the view
        // may be touched.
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

                    // safeSubscribe routes an exception thrown here to onError, so it ends in
                    // upFail. An example is a Gson failure on a body that is not valid JSON.
                    @Override
                    public void onNext(Response<String> value) {
                        //网络请求成功了
                        AboutUsBean bean = new Gson().fromJson(value.body(), AboutUsBean.class);
                        // The body is parsed before this check, so when getView() returns null the
                        // parsed result is simply dropped.
                        if (getView() == null) return;
                        if (bean.code == 1) {
                            getView().upSuccess(bean);
                        } else if (bean.code == 0) {//请求出错
                            getView().upFail(bean.message);
                        } else if (bean.code == 10) {//异地登陆
                            getView().loginOut();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络请求失败了
                        if (getView() == null) return;
                        getView().upFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        //网络请求结束
                    }
                });

    }
}
