/*
 * Loads the list of credit cards with a signed GET to creditcard/list and passes the parsed
 * CreditCardBean to CreditCardView. The request runs on an io thread and the results arrive on the
 * main thread. Code 1 goes to getDateSuccess, code 0 and transport errors go to getDateFail, and
 * code 10 goes to loginOut.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.CreditCardBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.CreditCardView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The credit cards on offer (creditcard/list).
 */
public class CreditCardPresenter extends BasePresenter<CreditCardView> {

    /**
     * 信用卡列表
     */
    public void getDate() {
        String timeStamp = TimeUtils.getTime();//时间戳
        String nonCeStr = RandomUtils.getRandomString(16);
        // The signature is the MD5 of a fixed key, the literal nonceStr, the 16-character nonce,
        // the literal timestamp and the timestamp. The same nonce and timestamp go out as headers
        // and are new on every call.
        String sign = Md5Utils.MD5("YOUR_APP_SECRET" + "nonceStr" + nonCeStr + "timestamp" + timeStamp);//签名
        OkGo.<String>get(Config.BASE_URL + "creditcard/list")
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
                        CreditCardBean creditCardBean = new Gson().fromJson(response.body(), CreditCardBean.class);
                        // The body is parsed even when the view is gone. A body Gson cannot read
                        // throws, and safeSubscribe routes the exception to onError, so it reaches
                        // getDateFail.
                        if (getView() == null) return;
                        // Codes other than 1, 0 and 10 produce no view callback.
                        if (creditCardBean.code == 1) {
                            getView().getDateSuccess(creditCardBean);
                        } else if (creditCardBean.code == 0) {
                            getView().getDateFail(creditCardBean.message);
                        } else if (creditCardBean.code == 10) {
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        getView().getDateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
