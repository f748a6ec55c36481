/*
 * Loads one bank's information and queries two agent endpoints, each method reporting to its own
 * pair of RedeemView callbacks. getIndexDate GETs bankinfo for a bank id into a ProBean.
 * getPayInfo GETs agent/apy and getPayState GETs agent/isPay, and both parse into CodeBean. The
 * three methods use the same signed headers, run on an IO thread and parse on the main thread.
 * Code 10 from any of them triggers loginOut. The class keeps no state between calls, so each
 * request stands alone.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.ProBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.RedeemView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RedeemPresenter extends BasePresenter<RedeemView> {
    /**
     * bank_id is the only query parameter, and the response body is parsed as a ProBean.
     */
    public void getIndexDate(String bankId){
        String timeStamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        // A fresh 16-character nonce and the current time are hashed after the key as
        // nonceStr<nonce>timestamp<time>. For nonce n1 and time t1 the input ends in
        // nonceStrn1timestampt1. The same two values go out as headers.
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonceStr + "timestamp" + timeStamp);
        String auth = "Bearer " + TokenUtils.getToken();

        // Tagging with this presenter lets OkGo cancel the request by tag. subscribeOn runs the
        // call on the IO scheduler, and observeOn moves the callbacks to the main thread before
        // any view method is touched.
        OkGo.<String>get(Config.BASE_URL + "bankinfo")
                .tag(this)
                .headers("timestamp", timeStamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", auth)
                .params("bank_id",bankId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        ProBean proBean = new Gson().fromJson(response.body(), ProBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // Code 1 passes the whole ProBean to getDateSuccess, 0 passes only the
                        // server message, and 10 logs out. Any other code is ignored.
                        if (proBean.code == 1) {
                            getView().getDateSuccess(proBean);
                        }else if(proBean.code == 0){
                            getView().getDateFail(proBean.message);
                        }else if (proBean.code ==10){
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
     * Takes no arguments, so the request is identified only by the bearer token and the signed
     * headers. Results go to getAliSuccess and getAliFail rather than the getDate pair used by
     * getIndexDate.
     */
    public void getPayInfo(){
        String timeStamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonceStr + "timestamp" + timeStamp);
        String auth = "Bearer " + TokenUtils.getToken();

        OkGo.<String>get(Config.BASE_URL + "agent/apy")
                .tag(this)
                .headers("timestamp", timeStamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", auth)

                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Under safeSubscribe, an exception thrown while parsing here disposes the
                        // request and is rerouted to onError. There it becomes a getAliFail call
                        // carrying the exception message.
                        CodeBean payBean = new Gson().fromJson(response.body(), CodeBean.class);
                        if (getView() == null) {
                            return;
                        }
                        if (payBean.code == 1) {
                            getView().getAliSuccess(payBean);
                        }else if(payBean.code == 0){
                            getView().getAliFail(payBean.message);
                        }else if (payBean.code ==10){
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Transport errors for this request stay within the getAli pair, apart
                        // from the bank-info failures reported through getDateFail.
                        getView().getAliFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Has the same request shape as getPayInfo but calls agent/isPay. Both parse into CodeBean, so
     * they differ only in URL and in which view callbacks receive the result.
     */
    public void getPayState(){
        String timeStamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonceStr + "timestamp" + timeStamp);
        String auth = "Bearer " + TokenUtils.getToken();

        OkGo.<String>get(Config.BASE_URL + "agent/isPay")
                .tag(this)
                .headers("timestamp", timeStamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", auth)

                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        CodeBean payState = new Gson().fromJson(response.body(), CodeBean.class);
                        // The response is parsed before this check. If the view was detached
                        // meanwhile, the result is discarded and no state callback runs.
                        if (getView() == null) {
                            return;
                        }
                        if (payState.code == 1) {
                            getView().getPayStateSuccess(payState);
                        }else if(payState.code == 0){
                            getView().getPayStateFail(payState.message);
                        }else if (payState.code ==10){
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // The server's code 0 message and transport errors both reach
                        // getPayStateFail, so this check has a single failure callback.
                        getView().getPayStateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
