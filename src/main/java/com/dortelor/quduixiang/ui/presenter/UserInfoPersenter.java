/*
 * Makes the network calls for a UserInfoView: it loads user/info, requests ali/auth, binds an
 * account through wallet/bindali and binds a WeChat identity through bindWechat. Each method
 * builds its own signed headers from a timestamp, a 16-character nonce, an MD5 signature and a
 * Bearer token. It runs the OkGo request on the IO scheduler and handles the Gson-parsed reply on
 * the main thread. The two POST methods send a JSON body built from a HashMap, and the two GET
 * methods send none. The methods share no fields and need no call order; each one routes the
 * reply's code field to its own success and failure callbacks.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.LoginRegist.LoginBean;
import com.dortelor.quduixiang.model.UserInfoBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.UserInfoView;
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

import java.util.HashMap;
import java.util.Map;

public class UserInfoPersenter extends BasePresenter<UserInfoView> {

    /**
     * Loads user/info into a UserInfoBean. Code 1 goes to getDateSuccess, 0 goes to getDateFail
     * and 10 goes to loginOut; any other code calls nothing on the view.
     */
    public void getDate() {
        String url = Config.BASE_URL + "user/info";
        String timestamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        String appKey = "APP_SECRET_PLACEHOLDER";
        // The hashed text is the appKey followed by "nonceStr", the nonce, "timestamp" and the
        // timestamp. The same nonce and timestamp go out as headers, so the four values must all
        // come from this one call.
        String sign = Md5Utils.MD5(appKey + "nonceStr" + nonceStr + "timestamp" + timestamp);
        String Authorization = "Bearer " + TokenUtils.getToken();
        Observable<Response<String>> observable = OkGo.<String>get(url)
                .tag(this)
                .headers("timestamp", timestamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", sign)
                .headers("Authorization", Authorization)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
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
                        UserInfoBean bean = new Gson().fromJson(value.body(), UserInfoBean.class);
                        // Parsing happens before this check, so with no view attached the reply is
                        // discarded. A parse error thrown above still reaches onError through
                        // safeSubscribe.
                        if (getView() == null) {
                            return;
                        }
                        if (bean.code == 1) {
                            getView().getDateSuccess(bean);
                        } else if (bean.code == 0) {
                            getView().getDateFail(bean.message);
                        } else if (bean.code == 10) {
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getDateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests ali/auth and parses the reply as a CodeBean. The routing matches getDate but goes
     * to getAuthSuccess and getAuthFail, and codes outside 1, 0 and 10 again reach no callback.
     */
    public void getAuth() {
        String url = Config.BASE_URL + "ali/auth";
        String timestamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        String appKey = "APP_SECRET_PLACEHOLDER";
        String sign = Md5Utils.MD5(appKey + "nonceStr" + nonceStr + "timestamp" + timestamp);
        String Authorization = "Bearer " + TokenUtils.getToken();
        Observable<Response<String>> observable = OkGo.<String>get(url)
                .tag(this)
                .headers("timestamp", timestamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", sign)
                .headers("Authorization", Authorization)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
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
                        CodeBean bean = new Gson().fromJson(value.body(), CodeBean.class);
                        if (getView() == null) {
                            return;
                        }
                        if (bean.code == 1) {
                            getView().getAuthSuccess(bean);
                        } else if (bean.code == 0) {
                            getView().getAuthFail(bean.message);
                        } else if (bean.code == 10) {
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Network errors and exceptions from onNext go to getAuthFail with the
                        // Throwable's message.
                        getView().getAuthFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts {"account": account} as a JSON body to wallet/bindali and reports the CodeBean reply.
     */
    public void BindAliAccount(String account) {
        String url = Config.BASE_URL + "wallet/bindali";
        String timestamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        String appKey = "APP_SECRET_PLACEHOLDER";
        String sign = Md5Utils.MD5(appKey + "nonceStr" + nonceStr + "timestamp" + timestamp);
        String Authorization = "Bearer " + TokenUtils.getToken();
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        // The single-entry map is serialised by Gson and sent by upJson as the POST payload.
        String json = new Gson().toJson(map);
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .tag(this)
                .headers("timestamp", timestamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", sign)
                .headers("Authorization", Authorization)
                .upJson(json)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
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
                        CodeBean bean = new Gson().fromJson(value.body(), CodeBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // Every code other than 1, including 10, goes to bindAliFail with the
                        // server message; this method never calls loginOut.
                        if (bean.code == 1) {
                            getView().bindAliSuccess(bean);
                        } else if (bean.code == 0) {
                            getView().bindAliFail(bean.message);
                        } else {
                            getView().bindAliFail(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // A failed request or a parse error reported through safeSubscribe ends in
                        // bindAliFail as well.
                        getView().bindAliFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the WeChat openid, unionid and iconurl, together with the stored user id, to
     * bindWechat, and parses the reply as a LoginBean.
     */
    public void loginByWeChat(String openid, String iconurl, String unionid) {
        String url = Config.BASE_URL + "bindWechat";
        String timestamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        String appKey = "APP_SECRET_PLACEHOLDER";
        String sign = Md5Utils.MD5(appKey + "nonceStr" + nonceStr + "timestamp" + timestamp);
        String Authorization = "Bearer " + TokenUtils.getToken();
        Map<String, String> map = new HashMap<>();
        // The id comes from TokenUtils rather than from a parameter, so the stored user id is sent
        // alongside the three WeChat values.
        map.put("id",TokenUtils.getId());
        map.put("openid", openid);
        map.put("unionid", unionid);
        map.put("iconurl", iconurl);
        // A HashMap keeps no key order, so the order of fields in the JSON text is not fixed.
        String json = new Gson().toJson(map);
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .tag(this)
                .headers("timestamp", timestamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", sign)
                .headers("Authorization", Authorization)
                .upJson(json)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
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
                        LoginBean bean = new Gson().fromJson(value.body(), LoginBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // Both code 1 and code 417 call loginSuccess with the same bean, so a
                        // reply with code 417 looks like a success to the view. Code 0 goes to
                        // loginFail. Code 10 has no branch here, so it and any other code call
                        // nothing.
                        if (bean.code == 1) {
                            getView().loginSuccess(bean);
                        } else if (bean.code == 0) {
                            getView().loginFail(bean.message);
                        } else if(bean.code == 417) {
                            getView().loginSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Errors, including exceptions thrown from onNext, reach loginFail as the
                        // Throwable's message.
                        getView().loginFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
