/*
 * Drives the agent screen through one AgentView: five independent methods each send a signed GET
 * and report the parsed reply through their own view callbacks. getIndexDate reads upInfo,
 * getPayInfo reads agent/apy, getPayState reads agent/isPay, getDate reads user/info and getJiFen
 * reads user/integral. Each method builds its own timestamp, nonce, MD5 signature and bearer
 * header, calls the network on an IO thread and calls the view on the main thread. The attached
 * view is the only shared state, so the methods may be called in any order and their answers may
 * arrive in any order.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.AgentBean1;
import com.dortelor.quduixiang.model.IntegralBean;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.UserInfoBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.AgentView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AgentPresenter extends BasePresenter<AgentView> {
    /**
     * Signing works the same way in every method here: MD5 of the fixed prefix + "nonceStr" +
     * nonce + "timestamp" + timestamp. With nonce "k3Xq…" and timestamp "123", the hashed text is
     * prefix + "nonceStr" + "k3Xq…" + "timestamp" + "123". The headers must repeat those exact two
     * values.
     */
    public void getIndexDate() {
        //请求签名
        //时间戳
        String timestamp = TimeUtils.getTime();
        //16位随机字符串
        String nonceStr = RandomUtils.getRandomString(16);
        //MD5(key+nonceStr+timestamp)
        String signature = Md5Utils.MD5("SIGN_KEY_PLACEHOLDER" + "nonceStr" + nonceStr + "timestamp" + timestamp);
        //登录token
        String AccessToken = "Bearer " + TokenUtils.getToken();

        // tag(this) puts all of this presenter's requests under one tag, so OkGo can cancel them
        // together.
        GetRequest<String> request = OkGo.<String>get(Config.BASE_URL + "upInfo")
                .tag(this)
                .headers("timestamp", timestamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", AccessToken)
        ;

        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
        // brings every observer callback back to the UI thread. ObservableResponse emits a single
        // Response for the request and then completes.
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
                    // getDateFail instead of escaping. An example is a Gson failure on a body that
                    // is not valid JSON.
                    @Override
                    public void onNext(Response<String> value) {
                        //网络请求成功了
                        AgentBean1 bean = new Gson().fromJson(value.body(), AgentBean1.class);
                        // Parsing happens before this check. When getView() returns null, the
                        // parsed result is dropped and no callback runs.
                        if (getView() == null) return;
                        // Code 1 hands the whole AgentBean1 to getDateSuccess, 0 passes the
                        // server's message to getDateFail, 10 calls loginOut, and any other code
                        // leaves the view unchanged.
                        if (bean.code == 1) {
                            getView().getDateSuccess(bean);
                        } else if (bean.code == 0) {//请求出错
                            getView().getDateFail(bean.message);
                        } else if (bean.code == 10) {//异地登陆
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

    /**
     * Signing and threading are the same as in getIndexDate. The reply is parsed as a CodeBean and
     * delivered to getAliSuccess or getAliFail.
     */
    public void getPayInfo() {
        //请求签名
        //时间戳
        String timestamp = TimeUtils.getTime();
        //16位随机字符串
        String nonceStr = RandomUtils.getRandomString(16);
        //MD5(key+nonceStr+timestamp)
        String signature = Md5Utils.MD5("SIGN_KEY_PLACEHOLDER" + "nonceStr" + nonceStr + "timestamp" + timestamp);
        //登录token
        String AccessToken = "Bearer " + TokenUtils.getToken();

        GetRequest<String> request = OkGo.<String>get(Config.BASE_URL + "agent/apy")
                .tag(this)
                .headers("timestamp", timestamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", AccessToken)
        ;

        // The chain is identical to getIndexDate's: an IO thread for the call and the main thread
        // for the callbacks.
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

                    @Override
                    public void onNext(Response<String> value) {
                        //网络请求成功了
                        CodeBean bean = new Gson().fromJson(value.body(), CodeBean.class);
                        if (getView() == null) return;
                        // Only codes 1 and 0 are handled here. A code of 10, or any other value,
                        // reaches no callback, so the view gets neither a result nor loginOut.
                        if (bean.code == 1) {
                            getView().getAliSuccess(bean);
                        } else if (bean.code == 0) {//请求出错
                            getView().getAliFail(bean.message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络请求失败了
                        if (getView() == null) return;
                        // A transport failure reports the exception message through the same
                        // getAliFail used for server code 0, so both kinds of failure share one
                        // path in the view.
                        getView().getAliFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        //网络请求结束
                    }
                });


    }

    /**
     * Queries agent/isPay with nothing beyond the signed headers, and reports the CodeBean reply
     * through getPayStateSuccess or getPayStateFail. Each repeated call gets a fresh nonce and
     * timestamp.
     */
    public void getPayState() {
        //请求签名
        //时间戳
        String timestamp = TimeUtils.getTime();
        //16位随机字符串
        String nonceStr = RandomUtils.getRandomString(16);
        //MD5(key+nonceStr+timestamp)
        String signature = Md5Utils.MD5("SIGN_KEY_PLACEHOLDER" + "nonceStr" + nonceStr + "timestamp" + timestamp);
        //登录token
        String AccessToken = "Bearer " + TokenUtils.getToken();

        GetRequest<String> request = OkGo.<String>get(Config.BASE_URL + "agent/isPay")
                .tag(this)
                .headers("timestamp", timestamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", AccessToken)
        ;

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

                    @Override
                    public void onNext(Response<String> value) {
                        //网络请求成功了
                        CodeBean bean = new Gson().fromJson(value.body(), CodeBean.class);
                        if (getView() == null) return;
                        // As in getPayInfo, only codes 1 and 0 reach the view, and a code of 10
                        // here does not call loginOut.
                        if (bean.code == 1) {
                            getView().getPayStateSuccess(bean);
                        } else if (bean.code == 0) {//请求出错
                            getView().getPayStateFail(bean.message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络请求失败了
                        if (getView() == null) return;
                        // Both a failed request and server code 0 end in getPayStateFail, with the
                        // exception message or the server's message respectively.
                        getView().getPayStateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        //网络请求结束
                    }
                });


    }

    /**
     * Loads user/info into UserInfoBean. Both server errors and transport errors end in
     * getUserInfoDateFail.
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

        // The headers and signing are the same as in getIndexDate; only the path and the bean type
        // differ.
        GetRequest<String> request = OkGo.<String>get(Config.BASE_URL + "user/info")
                .tag(this)
                .headers("timestamp", timestamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", AccessToken);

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

                    @Override
                    public void onNext(Response<String> value) {
                        //网络请求成功了
                        UserInfoBean bean = new Gson().fromJson(value.body(), UserInfoBean.class);
                        if (getView() == null) return;
                        // Code 1 passes the whole UserInfoBean to getUserInfoDateSuccess and code
                        // 10 calls loginOut. Codes other than 0, 1 and 10 call nothing.
                        if (bean.code == 1) {
                            getView().getUserInfoDateSuccess(bean);
                        } else if (bean.code == 0) {//请求出错
                            getView().getUserInfoDateFail(bean.message);
                        } else if (bean.code == 10) {//异地登陆
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络请求失败了
                        if (getView() == null) return;
                        getView().getUserInfoDateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        //网络请求结束
                    }
                });
    }

    /**
     * Fetches user/integral into an IntegralBean. Codes 1, 0 and 10 are mapped as in getIndexDate,
     * to getJiFenSuccess, getJiFenFail and loginOut.
     */
    public void getJiFen() {
        //请求签名
        //时间戳
        String timestamp = TimeUtils.getTime();
        //16位随机字符串
        String nonceStr = RandomUtils.getRandomString(16);
        //MD5(key+nonceStr+timestamp)
        String signature = Md5Utils.MD5("SIGN_KEY_PLACEHOLDER" + "nonceStr" + nonceStr + "timestamp" + timestamp);
        //登录token
        String AccessToken = "Bearer " + TokenUtils.getToken();

        // The Authorization value is "Bearer " plus the token TokenUtils returns at the moment of
        // the call.
        GetRequest<String> request = OkGo.<String>get(Config.BASE_URL + "user/integral")
                .tag(this)
                .headers("timestamp", timestamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", AccessToken)
        ;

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

                    @Override
                    public void onNext(Response<String> value) {
                        //网络请求成功了
                        IntegralBean bean = new Gson().fromJson(value.body(), IntegralBean.class);
                        // With no view, the parsed IntegralBean is discarded before any code
                        // check.
                        if (getView() == null) return;
                        if (bean.code == 1) {
                            getView().getJiFenSuccess(bean);
                        } else if (bean.code == 0) {//请求出错
                            getView().getJiFenFail(bean.message);
                        }else if (bean.code==10){
                            getView().loginOut();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络请求失败了
                        if (getView() == null) return;
                        // Transport errors reuse getJiFenFail with the exception message, the same
                        // callback used for server code 0.
                        getView().getJiFenFail(e.getMessage());
                    }

                    // Nothing is left to do on completion, because onNext has already delivered
                    // the result to the view.
                    @Override
                    public void onComplete() {
                        //网络请求结束
                    }
                });


    }
}
