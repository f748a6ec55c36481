/*
 * Requests one page of the user's loans for one status from loan/list and passes the server's
 * answer to the attached LoanStateView. Each call builds fresh signing headers: a seconds
 * timestamp, a 16-character nonce and an MD5 signature, plus the stored bearer token. The request
 * runs on the io scheduler and its reply is handled on the Android main thread. The JSON code
 * picks the view callback: 1 success, 0 fail with the server message, 10 loginOut, and a transport
 * error goes to fail with the exception message.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.LoanStateBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.LoanStateView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches one page of the user's loan applications of one status ("0" checking, "1" passed,
 * "2" refused) and hands it to LoanStateView.
 */
public class LoanStatePersenter extends BasePresenter<LoanStateView> {

    /**
     * status and page go out unchanged as query parameters; nothing here checks them, so the
     * server decides what an unknown status or a page past the end returns.
     */
    public void getDate(String status, int page) {
        String timeStamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        // The signature is the MD5 of the key constant, the literal label nonceStr, the nonce, the
        // label timestamp and the timestamp, joined with no separators; for nonce abc and time 123
        // the hashed text ends in nonceStrabctimestamp123, and the same nonce and timestamp also
        // go out as headers.
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonceStr + "timestamp" + timeStamp);
        String auth = "Bearer " + TokenUtils.getToken();

        OkGo.<String>get(Config.BASE_URL + "loan/list")
                .tag(this)
                .headers("timestamp", timeStamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", auth)
                .params("status", status)
                .params("page", page)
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
                        LoanStateBean bean = new Gson().fromJson(response.body(), LoanStateBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // Any code other than 1, 0 or 10 reaches no view callback.
                        if (bean.code == 1) {
                            getView().success(bean);
                        } else if (bean.code == 0) {
                            getView().fail(bean.message);
                        } else if (bean.code == 10) {
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().fail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
