/*
 * Handles phone binding in two steps that share one BindPhoneView. getCode sends a signed GET
 * request that asks the server to send an SMS code. toBind then posts the phone number, that code
 * and an inviter code with a bearer token. Both methods sign their headers the same way: an MD5
 * over a fixed key, a fresh nonce and the current time. Both run on an IO thread and deliver
 * parsed results to the view on the main thread. The view is checked for null before each
 * callback.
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
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.BindPhoneView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {


    /**
     * 获取验证码
     * @param type  验证码类型
     * @param mobile  手机号
     */
    public void getCode(int type, String mobile) {
        // Each request makes its own time and nonce, so the signature differs on every call even
        // for the same phone number.
        String time = TimeUtils.getTime();
        String nonce = RandomUtils.getRandomString(16);
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonce + "timestamp" + time);

        // This request carries no Authorization header. The type is turned into a string by
        // concatenation because OkGo params take strings.
        OkGo.<String>get(Config.BASE_URL+"captcha")
                .tag(this)
                .headers("timestamp",time)
                .headers("nonceStr",nonce)
                .headers("signature",signature)
                .params("type","" + type)
                .params("mobile",mobile)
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

                        // The CodeBean is parsed before the view check, so a late reply is parsed
                        // and then ignored.
                        CodeBean codeBean=new Gson().fromJson(value.body(), CodeBean.class);
                        if (getView()==null){
                            return;
                        }
                        // Only codes 1, 0 and 10 produce a callback; any other code leaves the
                        // view without a response.
                        if (codeBean.code==1){
                            getView().getCodeSuccess(codeBean);
                        } else if (codeBean.code==0) {
                            getView().getCodeFail(codeBean.message);
                        }else if (codeBean.code==10){
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView()==null){
                            return;
                        }

                        // The throwable message is shown through the same failure callback as a
                        // server-side code 0.
                        getView().getCodeFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the phone number, the SMS code from getCode, and the inviter code under the key
     * inviter, all as a JSON body. Unlike getCode, this call sends a bearer token.
     */
    public void toBind(String phoneNum, String code, String yaoquanCode) {
        String url = Config.BASE_URL + "wxBindMobile";
        String time = TimeUtils.getTime();
        String nonce = RandomUtils.getRandomString(16);
        // The signature format is the same as in getCode; the body fields are not part of it.
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonce + "timestamp" + time);
        String token = "Bearer "+TokenUtils.getToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        map.put("code", code);
        map.put("inviter",yaoquanCode);
        String jsonData = new Gson().toJson(map);

        OkGo.<String>post(url)
                .tag(this)
                .headers("timestamp", time)
                .headers("nonceStr", nonce)
                .headers("signature", signature)
                .headers("Authorization",token)
                .upJson(jsonData)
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

                        // A successful bind returns a LoginBean, which is passed whole to
                        // bindSuccess.
                        LoginBean loginBean = new Gson().fromJson(value.body(),LoginBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // 1, 0 and 10 (logout) reach the view here; any other code produces no
                        // callback.
                        if (loginBean.code==1){
                            getView().bindSuccess(loginBean);
                        }else if (loginBean.code==0){
                            getView().bindFail(loginBean.message);
                        }else if (loginBean.code==10){
                            getView().loginOut();
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Network errors, and exceptions from onNext forwarded by safeSubscribe,
                        // end here as bindFail.
                        getView().bindFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
