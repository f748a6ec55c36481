/*
 * Sends an account string to the wallet bind endpoint and reports the server's answer to a
 * BindAliView. BindAliAccount builds signed headers and a bearer token, then posts the account as
 * a JSON body on an IO thread. The response is parsed into a CodeBean and dispatched to the view
 * on the main thread. Every callback re-checks the view, because it may have detached while the
 * request was in flight.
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
import com.dortelor.quduixiang.ui.view.BindAliView;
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

public class BindALiPersenter extends BasePresenter<BindAliView> {

    public void BindAliAccount(String account){
        String url = Config.BASE_URL + "wallet/bindali";
        String time = TimeUtils.getTime();
        // A fresh 16-character nonce and the current time are made per call, so two requests never
        // share the same header pair.
        String nonce = RandomUtils.getRandomString(16);
        // The signature is the MD5 of a fixed key, the literal "nonceStr", the nonce, the literal
        // "timestamp" and the time, in that order. It only matches if the same nonce and time
        // values go out in the headers below.
        String signature=Md5Utils.MD5("YOUR_SIGN_KEY"+"nonceStr"+nonce+"timestamp"+time);
        String token = "Bearer " + TokenUtils.getToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("account",account);
        String jsonData = new Gson().toJson(map);
        // Tagging the request with this presenter lets OkGo cancel it by tag. The converter plus
        // adapter turn the body into a String wrapped in an Observable of Response.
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

                        // The body is parsed before the view check, so a reply that arrives after
                        // detach is parsed and then dropped.
                        CodeBean bindALiBean = new Gson().fromJson(value.body(),CodeBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // Code 1 means success and 10 forces a logout. Code 0, or any code not
                        // listed, reaches the view as a failure carrying the server message.
                        if (bindALiBean.code==1){
                            getView().bindSuccess(bindALiBean);
                        }else if (bindALiBean.code==0){
                            getView().bindFail(bindALiBean.message);
                        }else if (bindALiBean.code==10){
                            getView().loginOut();
                        }else {
                            getView().bindFail(bindALiBean.message);
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // With safeSubscribe, an exception thrown in onNext (for example from
                        // fromJson) is routed here as well, so it reaches the same failure
                        // callback as network errors.
                        getView().bindFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
