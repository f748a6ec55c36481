/*
 * Fetches a page for one of three GET endpoints and hands the parsed AboutUsBean1 to
 * CreditCardDetailView. Each public method only chooses the path and its query parameter. getUrl
 * signs the request, sends it on an io thread and reports on the main thread. Code 1 goes to
 * Success, code 0 and transport errors go to Fail, and code 10 goes to loginOut.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.AboutUsBean1;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.CreditCardDetailView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The application page of a credit card (creditcard/detail) or of a loan product (loan/detail),
 * or the lucky draw page (luck); result.url is the page.
 */
public class CreditCardDetailPresenter extends BasePresenter<CreditCardDetailView> {

    /**
     * 信用卡办理页
     */
    public void getDate(String stationChannelId) {
        // stationChannelId is sent as a query parameter.
        getUrl(OkGo.<String>get(Config.BASE_URL + "creditcard/detail").params("stationChannelId", stationChannelId));
    }

    /**
     * 网贷产品申请页
     */
    public void getLoanDate(String oemId) {
        getUrl(OkGo.<String>get(Config.BASE_URL + "loan/detail").params("oemId", oemId));
    }

    /**
     * 幸运抽奖页
     */
    public void getLuckDate() {
        // This endpoint takes no parameters.
        getUrl(OkGo.<String>get(Config.BASE_URL + "luck"));
    }

    private void getUrl(GetRequest<String> request) {
        String timeStamp = TimeUtils.getTime();//时间戳
        String nonCeStr = RandomUtils.getRandomString(16);
        // The signature is the MD5 of a fixed key followed by the literal nonceStr, the
        // 16-character nonce, the literal timestamp and the timestamp itself. The headers send the
        // same nonce and timestamp, and both are fresh on each call.
        String sign = Md5Utils.MD5("YOUR_APP_SECRET" + "nonceStr" + nonCeStr + "timestamp" + timeStamp);//签名
        // The request runs on an io thread and delivers on the main thread, so the view callbacks
        // may touch widgets.
        request.tag(this)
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
                        AboutUsBean1 bean = new Gson().fromJson(response.body(), AboutUsBean1.class);
                        // Parsing happens before the view check. A body Gson cannot read throws
                        // here, and safeSubscribe routes that exception to onError, so it ends in
                        // Fail.
                        if (getView() == null) return;
                        // Code 1 calls Success, code 0 calls Fail with the server message, and
                        // code 10 calls loginOut. Any other code produces no callback.
                        if (bean.code == 1) {
                            getView().Success(bean);
                        } else if (bean.code == 0) {
                            getView().Fail(bean.message);
                        } else if (bean.code == 10) {
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        // Transport errors reach Fail with the exception message, which may be
                        // null.
                        getView().Fail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
