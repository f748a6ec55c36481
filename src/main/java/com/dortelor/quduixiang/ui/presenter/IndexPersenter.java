/*
 * Loads the home page data and performs the daily sign-in through two signed GETs that share one
 * builder, get(path). Each public method subscribes its own Observer, which parses the body into
 * its bean and routes by code. Code 1 goes to the matching success callback, code 0 and transport
 * errors go to the matching fail callback, and code 10 goes to loginOut. Replies that arrive after
 * the view has been detached are dropped.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.IndexBean;
import com.dortelor.quduixiang.model.SignInBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.IndexView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Home page data (home/index: banners, banks, operators) and the daily sign-in (signin).
 */
public class IndexPersenter extends BasePresenter<IndexView> {

    /**
     * 首页数据
     */
    public void getIndexDate() {
        get("home/index").safeSubscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<String> response) {
                // A body Gson cannot read throws here, and safeSubscribe passes the exception to
                // onError, so it ends in getDateFail.
                IndexBean indexBean = new Gson().fromJson(response.body(), IndexBean.class);
                if (getView() == null) return;
                // Without a session the server answers 0 "授权失败,请重新登录"; the fragment opens login on it.
                if (indexBean.code == 1) {
                    getView().getDateSuccess(indexBean);
                } else if (indexBean.code == 0) {
                    getView().getDateFail(indexBean.message);
                } else if (indexBean.code == 10) {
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

    /**
     * 每日签到
     */
    public void signin() {
        get("signin").safeSubscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<String> response) {
                SignInBean signInBean = new Gson().fromJson(response.body(), SignInBean.class);
                if (getView() == null) return;
                // Code 1 goes to signinSuccess and code 0 to signinFail with the server message.
                // Codes other than 1, 0 and 10 give no callback.
                if (signInBean.code == 1) {
                    getView().signinSuccess(signInBean);
                } else if (signInBean.code == 0) {
                    getView().signinFail(signInBean.message);
                } else if (signInBean.code == 10) {
                    getView().loginOut();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) return;
                // Transport failures during sign-in go to signinFail, not getDateFail.
                getView().signinFail(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Builds a signed, cold GET. The timestamp, nonce and signature are fixed when get() is
     * called, and nothing is sent until a caller subscribes. The request then runs on an io thread
     * and its results arrive on the main thread.
     */
    private Observable<Response<String>> get(String path) {
        String timeStamp = TimeUtils.getTime();//时间戳
        String nonCeStr = RandomUtils.getRandomString(16);
        // MD5 of a fixed key, the literal nonceStr, the 16-character nonce, the literal timestamp
        // and the timestamp. The same nonce and timestamp are sent as headers.
        String sign = Md5Utils.MD5("YOUR_APP_SECRET" + "nonceStr" + nonCeStr + "timestamp" + timeStamp);//签名
        String token = "Bearer " + TokenUtils.getToken();
        return OkGo.<String>get(Config.BASE_URL + path)
                .tag(this)
                .headers("timestamp", timeStamp)
                .headers("nonceStr", nonCeStr)
                .headers("signature", sign)
                .headers("Authorization", token)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
