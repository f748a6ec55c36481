/*
 * Changes the user's password and reports the result to a ChangePassView. changePass posts the old
 * and new passwords as JSON with signed headers, a timestamp, a random nonce and an MD5 signature.
 * The work runs on an IO thread and the reply is handled on the main thread. There the reply is
 * parsed as a CodeBean and mapped to success, failure or logout by its code.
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
import com.dortelor.quduixiang.ui.view.ChangePassView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ChangePassPersenter extends BasePresenter<ChangePassView> {


    public void changePass(String oldPass, String newPass) {
        String url = Config.BASE_URL + "changePwd";
        String time = TimeUtils.getTime();
        String nonce = RandomUtils.getRandomString(16);
        // The signature is the MD5 of the fixed key, "nonceStr", the nonce, "timestamp" and the
        // time, concatenated in that order.
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonce + "timestamp" + time);

        // The old password goes under oldPassword and the new one under password. No Authorization
        // header is set, so the request carries only the signed headers.
        HashMap<String, String> map = new HashMap<>();
        map.put("oldPassword", oldPass);
        map.put("password", newPass);
        String jsonData = new Gson().toJson(map);

        OkGo.<String>post(url)
                .tag(this)
                .headers("timestamp", time)
                .headers("nonceStr", nonce)
                .headers("signature", signature)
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

                        // Parsing comes before the view check, so a reply that arrives after the
                        // view detaches is parsed but not delivered.
                        CodeBean changePassBean = new Gson().fromJson(value.body(),CodeBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // Codes 1 and 417 both go to changePassSuccess, 0 goes to changePassFail,
                        // and 10 forces logout. Any other code produces no callback.
                        if (changePassBean.code==1){
                            getView().changePassSuccess(changePassBean);
                        }else if (changePassBean.code==0){
                            getView().changePassFail(changePassBean.message);
                        }else if (changePassBean.code==417){
                            getView().changePassSuccess(changePassBean);
                        }else if (changePassBean.code==10){
                            getView().loginOut();
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Covers transport errors and any exception safeSubscribe forwards from
                        // onNext.
                        getView().changePassFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
