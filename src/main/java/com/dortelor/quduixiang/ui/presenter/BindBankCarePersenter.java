/*
 * Binds a bank card number to the logged-in user and reports the outcome to a BindBankCardView.
 * BindBankCard signs the request with a timestamp, a random nonce and an MD5 signature, and adds a
 * bearer token. It posts the card number together with the stored user id as JSON on an IO thread.
 * The reply is parsed into a BindCardBean on the main thread and routed to success, failure or
 * logout.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.BindCardBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.BindBankCardView;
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

public class BindBankCarePersenter extends BasePresenter<BindBankCardView> {

    public void BindBankCard(String bankCard){
        String url = Config.BASE_URL + "bindCard";
        String time = TimeUtils.getTime();
        String nonce = RandomUtils.getRandomString(16);
        // The key, label and value order here must match what the server recomputes. The nonce and
        // time used must be the exact ones sent in the headers.
        String signature=Md5Utils.MD5("YOUR_SIGN_KEY"+"nonceStr"+nonce+"timestamp"+time);
        String token = "Bearer " + TokenUtils.getToken();
        HashMap<String, Object> map = new HashMap<>();
        // The body carries two keys, bankcard and id. The id is read from TokenUtils at call time,
        // not passed in by the caller.
        map.put("bankcard", bankCard);
        map.put("id", TokenUtils.getId());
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

                        // Parsing runs even if the view has gone; the result is simply discarded
                        // in that case.
                        BindCardBean bindCardBean = new Gson().fromJson(value.body(),BindCardBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // Code 1 is success and 10 triggers logout. Code 0 and every other code
                        // report the server message as a failure.
                        if (bindCardBean.code==1){
                            getView().bindSuccess(bindCardBean);
                        }else if (bindCardBean.code==0){
                            getView().bindFail(bindCardBean.message);
                        }else if (bindCardBean.code==10){
                            getView().loginOut();
                        }else {
                            getView().bindFail(bindCardBean.message);
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Transport errors, and exceptions that safeSubscribe forwards from
                        // onNext, surface through bindFail with the throwable's message.
                        getView().bindFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
