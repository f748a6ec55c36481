/*
 * Submits a real name and ID card number for the current user and reports the result to a
 * BindIdCardView. BindIdCard builds the same signed timestamp, nonce and signature headers as the
 * other presenters, adds a bearer token, and posts id, realname and id_card as JSON. The work runs
 * on an IO thread and the response comes back on the main thread. There it is parsed as a
 * LoginBean, and the view is told of success, failure or a forced logout.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.LoginRegist.LoginBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.BindIdCardView;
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

public class BindIdCarePersenter extends BasePresenter<BindIdCardView> {

    public void BindIdCard(String name,String idCard){
        String url = Config.BASE_URL + "bindIdCard";
        String time = TimeUtils.getTime();
        String nonce = RandomUtils.getRandomString(16);
        // The signature covers only the fixed key, the nonce and the time. The name and card
        // number in the body are not part of it.
        String signature=Md5Utils.MD5("YOUR_SIGN_KEY"+"nonceStr"+nonce+"timestamp"+time);
        String token = "Bearer " + TokenUtils.getToken();
        HashMap<String, Object> map = new HashMap<>();
        // The user id comes from TokenUtils, so the request is tied to whoever is logged in when
        // the method runs.
        map.put("id", TokenUtils.getId());
        map.put("realname", name);
        map.put("id_card", idCard);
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

                        // The reply is read with the LoginBean model rather than a dedicated type,
                        // and that whole object is passed to bindSuccess.
                        LoginBean bindIdCardBean = new Gson().fromJson(value.body(),LoginBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // Code 1 is success and 10 means logout. Code 0 and any other code fall
                        // through to bindFail with the server message.
                        if (bindIdCardBean.code==1){
                            getView().bindSuccess(bindIdCardBean);
                        }else if (bindIdCardBean.code==0){
                            getView().bindFail(bindIdCardBean.message);
                        }else if (bindIdCardBean.code==10){
                            getView().loginOut();
                        }else {
                            getView().bindFail(bindIdCardBean.message);
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Network failures, and onNext exceptions rerouted by safeSubscribe, share
                        // this failure path.
                        getView().bindFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

}
