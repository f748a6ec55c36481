/*
 * Submits a declaration order and checks service availability for AutoView, using the same
 * signed-header scheme as the other presenters: an MD5 hash over the signing key, a fresh nonce
 * and a timestamp, sent along with a Bearer token. Order replies are read as AutoDeclarationBean
 * and branched on codes 1, 0 and 10. The availability reply is read as NormalBean and handed to
 * the view whole. Requests run on the IO scheduler and report on the main thread. The class keeps
 * no fields, so the calls do not depend on each other.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.AutoDeclarationBean;
import com.dortelor.quduixiang.model.InputBean;
import com.dortelor.quduixiang.model.NormalBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.AutoView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AutoPresenter extends BasePresenter<AutoView> {
    /**
     * Posts the category id with two string lists as one JSON object to declara/order. Code 1
     * sends the parsed AutoDeclarationBean to postDecMesSuc, code 0 sends its message to
     * postDecMesFail, and code 10 logs out. Other codes reach no view method.
     */
    public void sendMessage(String id, List<String> tabList, List<String> list) {

        String timeStr = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);

        String key = "YOUR_SIGN_KEY";
        String sign = key + "nonceStr" + nonceStr + "timestamp" + timeStr;

        // The hash never covers the JSON body, so the lists and the category id do not change the
        // signature.
        String signature = Md5Utils.MD5(sign);//校验内容
        String token = TokenUtils.getToken();
        String authorization = "Bearer " + token;

        InputBean inputBean = new InputBean();
        inputBean.category_id = id;//品类id
        inputBean.tab = tabList;
        // With Gson's default settings, a null tabList or list is left out of the JSON instead of
        // being sent as null, while an empty list goes out as [].
        inputBean.data = list;

        String json = new Gson().toJson(inputBean);
        // tag(this) lets OkGo cancel this presenter's requests by tag; the observer below does not
        // keep its Disposable.
        OkGo.<String>post(Config.BASE_URL + "declara/order").tag(this)
                .headers("timestamp", timeStr)
                .headers("nonceStr", nonceStr)

                .headers("signature", signature)
                .headers("Authorization", authorization).upJson(json)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A body that is not valid JSON throws here, and safeSubscribe turns that
                        // into onError, so the failure reaches postDecMesFail.
                        AutoDeclarationBean autoDeclarationBean = new Gson().fromJson(response.body(), AutoDeclarationBean.class);
                        if (getView() == null) return;
                        if (autoDeclarationBean.code == 1) {
                            getView().postDecMesSuc(autoDeclarationBean);
                        } else if (autoDeclarationBean.code == 0) {
                            getView().postDecMesFail(autoDeclarationBean.message);
                        } else if (autoDeclarationBean.code == 10) {//未登录
                            getView().loginOut();
                        }


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() == null) return;
                        getView().postDecMesFail(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the same body as sendMessage, posts it to the same declara/order endpoint and
     * branches on the codes in the same way, so it leads to the same view callbacks.
     */
    public void sendMessage1(String msg, String id, List<String> tabList, List<String> list) {

        String timeStr = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);

        String key = "YOUR_SIGN_KEY";
        String sign = key + "nonceStr" + nonceStr + "timestamp" + timeStr;

        String signature = Md5Utils.MD5(sign);//校验内容
        String token = TokenUtils.getToken();
        String authorization = "Bearer " + token;

        InputBean inputBean = new InputBean();
        inputBean.category_id = id;//品类id
        inputBean.tab = tabList;
        inputBean.data = list;

        String json = new Gson().toJson(inputBean);
        OkGo.<String>post(Config.BASE_URL + "declara/order").tag(this)
                .headers("timestamp", timeStr)
                .headers("nonceStr", nonceStr)

                .headers("signature", signature)
                .headers("Authorization", authorization).upJson(json)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Same parse and code branches as sendMessage: only codes 1, 0 and 10
                        // reach the view.
                        AutoDeclarationBean autoDeclarationBean = new Gson().fromJson(response.body(), AutoDeclarationBean.class);
                        if (getView() == null) return;
                        if (autoDeclarationBean.code == 1) {
                            getView().postDecMesSuc(autoDeclarationBean);
                        } else if (autoDeclarationBean.code == 0) {
                            getView().postDecMesFail(autoDeclarationBean.message);
                        } else if (autoDeclarationBean.code == 10) {//未登录
                            getView().loginOut();
                        }


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() == null) return;
                        getView().postDecMesFail(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Queries declara/isservice with a signed GET and no parameters. The parsed NormalBean goes to
     * isService whatever its code, so the view decides what a code means, code 10 included. A
     * failed request instead reports through postDecMesFail, the same path as a failed order.
     */
    public void isService() {

        String timeStr = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);

        String key = "YOUR_SIGN_KEY";
        String sign = key + "nonceStr" + nonceStr + "timestamp" + timeStr;

        String signature = Md5Utils.MD5(sign);//校验内容
        String token = TokenUtils.getToken();
        String authorization = "Bearer " + token;


        OkGo.<String>get(Config.BASE_URL + "declara/isservice").tag(this)
                .headers("timestamp", timeStr)
                .headers("nonceStr", nonceStr)

                .headers("signature", signature)
                .headers("Authorization", authorization)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        NormalBean normalBean = new Gson().fromJson(response.body(), NormalBean.class);
                        if (getView() == null) return;

                        getView().isService(normalBean);


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() == null) return;
                        // isService is never called on error; only the exception message, possibly
                        // null, reaches the view.
                        getView().postDecMesFail(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
