/*
 * Registers a new account for a friend in two steps. RegistGetCode asks the captcha endpoint for a
 * registration code for the friend's mobile. toRegist then posts the mobile, that code, the
 * password and the current user's stored id as inviter to register. Both requests are signed with
 * a seconds timestamp, a 16-character nonce and an MD5 signature, but carry no Authorization
 * header. Results go to RegistFriendView on the main thread, split by the JSON code: 1 success, 0
 * failure with the server message, 10 loginOut; transport errors reach the matching fail callback.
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
import com.dortelor.quduixiang.ui.view.RegistFriendView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Registers a friend: a registration code for the friend's mobile, then the account, with the
 * current user's id as the inviter.
 */
public class RegistFriendPresenter extends BasePresenter<RegistFriendView> {

    /** captcha type of a registration code. */
    private static final int CODE_REGIST = 1;

    /**
     * Sends type 1 (CODE_REGIST as the string "1") and the mobile as query parameters; the mobile
     * is not checked here before sending.
     */
    public void RegistGetCode(String mobile) {
        String time = TimeUtils.getTime();
        String nonce = RandomUtils.getRandomString(16);
        // Signature: MD5 of the key constant plus nonceStr, the nonce, timestamp and the
        // timestamp, concatenated without separators, matching the nonceStr and timestamp headers.
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonce + "timestamp" + time);
        OkGo.<String>get(Config.BASE_URL + "captcha")
                .tag(this)
                .headers("timestamp", time)
                .headers("nonceStr", nonce)
                .headers("signature", signature)
                .params("type", "" + CODE_REGIST)
                .params("mobile", mobile)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        CodeBean codeBean = new Gson().fromJson(value.body(), CodeBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // Success hands over the whole CodeBean; codes other than 1, 0 and 10 call
                        // no view method.
                        if (codeBean.code == 1) {
                            getView().getRegistCodeSuccess(codeBean);
                        } else if (codeBean.code == 0) {
                            getView().getRegistCodeFail(codeBean.message);
                        } else if (codeBean.code == 10) {
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Network failures and exceptions thrown in onNext, which safeSubscribe
                        // routes here, are reported through getRegistCodeFail.
                        getView().getRegistCodeFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * code is the one requested by RegistGetCode; the password is sent as given, inside the JSON
     * body rather than the query.
     */
    public void toRegist(String mobile, String code, String password) {
        String time = TimeUtils.getTime();
        String nonce = RandomUtils.getRandomString(16);
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonce + "timestamp" + time);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        // The id stored for the logged-in user goes to the server as inviter, or an empty string
        // when no id is stored.
        map.put("inviter", TokenUtils.getId());
        // The four fields go out as one JSON object in the POST body; with a HashMap, the key
        // order in that JSON is not fixed.
        OkGo.<String>post(Config.BASE_URL + "register")
                .tag(this)
                .headers("timestamp", time)
                .headers("nonceStr", nonce)
                .headers("signature", signature)
                .upJson(new Gson().toJson(map))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        CodeBean codeBean = new Gson().fromJson(value.body(), CodeBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // The register reply is parsed as the same CodeBean type as the captcha
                        // reply and split by code the same way.
                        if (codeBean.code == 1) {
                            getView().registerSuccess(codeBean);
                        } else if (codeBean.code == 0) {
                            getView().registerFail(codeBean.message);
                        } else if (codeBean.code == 10) {
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().registerFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
