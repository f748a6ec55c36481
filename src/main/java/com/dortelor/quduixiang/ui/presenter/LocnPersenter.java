/*
 * Loads the online loan products from loan/product and can post a product list back to loan/visit,
 * reporting each result to the attached LoanView. Both requests carry the same signing headers
 * (seconds timestamp, 16-character nonce, MD5 signature) and the stored bearer token, run on the
 * io scheduler and deliver on the main thread. The two calls share no state; sendCreditcardDate
 * serializes whatever LocnBean it is given. In both, the JSON code 1 means success, 0 failure with
 * the server message and 10 loginOut.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.LocnBean;
import com.dortelor.quduixiang.model.NormalBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.LoanView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Online loan products (loan/product) and the report of the products shown (loan/visit).
 */
public class LocnPersenter extends BasePresenter<LoanView> {

    /**
     * 网贷产品列表
     */
    public void getDate() {
        String timeStamp = TimeUtils.getTime();//时间戳
        String nonCeStr = RandomUtils.getRandomString(16);
        // MD5 of the app secret constant, the label nonceStr, the nonce, the label timestamp and
        // the timestamp, concatenated; the nonceStr and timestamp headers carry the same values.
        String sign = Md5Utils.MD5("YOUR_APP_SECRET" + "nonceStr" + nonCeStr + "timestamp" + timeStamp);//签名
        // tag(this) marks the request with this presenter, so OkGo can cancel this presenter's
        // requests by that tag.
        OkGo.<String>get(Config.BASE_URL + "loan/product")
                .tag(this)
                .headers("timestamp", timeStamp)
                .headers("nonceStr", nonCeStr)
                .headers("signature", sign)
                .headers("Authorization", "Bearer " + TokenUtils.getToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The body is parsed before the view check, so a reply that arrives after
                        // the view detached is still parsed, then dropped.
                        LocnBean locnBean = new Gson().fromJson(response.body(), LocnBean.class);
                        if (getView() == null) return;
                        // Codes other than 1, 0 and 10 fall through every branch and the view
                        // hears nothing.
                        if (locnBean.code == 1) {
                            getView().getDateSuccess(locnBean);
                        } else if (locnBean.code == 0) {
                            getView().getDateFail(locnBean.message);
                        } else if (locnBean.code == 10) {
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        // Network failures, and exceptions thrown in onNext such as a body Gson
                        // cannot parse (safeSubscribe routes them here), arrive as getDateFail
                        // with the exception message, which may be null.
                        getView().getDateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts the list just received, so the server counts a view of each product.
     */
    public void sendCreditcardDate(LocnBean locnBean) {
        String timeStamp = TimeUtils.getTime();//时间戳
        String nonCeStr = RandomUtils.getRandomString(16);
        // A fresh nonce and timestamp per request, signed as in getDate, so each call has its own
        // signature.
        String sign = Md5Utils.MD5("YOUR_APP_SECRET" + "nonceStr" + nonCeStr + "timestamp" + timeStamp);//签名
        // The whole LocnBean is serialized with Gson and sent as the JSON body of a POST; the
        // reply is read as a NormalBean, not a product list.
        OkGo.<String>post(Config.BASE_URL + "loan/visit")
                .tag(this)
                .headers("timestamp", timeStamp)
                .headers("nonceStr", nonCeStr)
                .headers("signature", sign)
                .headers("Authorization", "Bearer " + TokenUtils.getToken())
                .upJson(new Gson().toJson(locnBean))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        NormalBean normalBean = new Gson().fromJson(response.body(), NormalBean.class);
                        if (getView() == null) return;
                        // Success and Fail are LoanView's callbacks for this report, separate from
                        // getDateSuccess and getDateFail, so a failed report does not look like a
                        // failed product load.
                        if (normalBean.code == 1) {
                            getView().Success(normalBean);
                        } else if (normalBean.code == 0) {
                            getView().Fail(normalBean.message);
                        } else if (normalBean.code == 10) {
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        getView().Fail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
