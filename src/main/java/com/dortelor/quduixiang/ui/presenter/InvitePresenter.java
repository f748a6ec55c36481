/*
 * Loads the invite posters with a signed GET to poster and passes the parsed InviteBean to
 * InviteView. The request is sent on an io thread and answered on the main thread. Code 1 goes to
 * getDateSuccess, code 0 and transport errors go to getDateFail, and code 10 goes to loginOut.
 * Nothing is reported once the view has been detached.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.InviteBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.InviteView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InvitePresenter extends BasePresenter<InviteView> {

    /**
     * 邀请海报: GET poster,每张海报的图片和二维码内容(邀请注册页的地址)
     */
    public void getIndexDate() {
        //请求签名
        String timestamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        // MD5 of a fixed key, the literal nonceStr, the 16-character nonce, the literal timestamp
        // and the timestamp. The headers below send the same nonce and timestamp.
        String signature = Md5Utils.MD5("SIGN_KEY_PLACEHOLDER" + "nonceStr" + nonceStr + "timestamp" + timestamp);
        String AccessToken = "Bearer " + TokenUtils.getToken();

        OkGo.<String>get(Config.BASE_URL + "poster")
                .tag(this)
                .headers("timestamp", timestamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", AccessToken)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        // The body is parsed before the view check. A body Gson cannot read
                        // throws, and safeSubscribe turns the exception into onError, which
                        // reports it through getDateFail.
                        InviteBean bean = new Gson().fromJson(value.body(), InviteBean.class);
                        if (getView() == null) return;
                        // Codes other than 1, 0 and 10 produce no callback.
                        if (bean.code == 1) {
                            getView().getDateSuccess(bean);
                        } else if (bean.code == 0) {//请求出错
                            getView().getDateFail(bean.message);
                        } else if (bean.code == 10) {//异地登陆
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        // Transport errors pass the exception message, which may be null, to
                        // getDateFail.
                        getView().getDateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
