/*
 * Sends a manual declaration as a signed POST to declara/manual. The body is a JSON object holding
 * product_id and code, sent with the Bearer token. The reply is parsed as a CodeBean and routed by
 * its code: 1 to getDateSuccess, 0 and transport errors to getDateFail, and 10 to loginOut.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.DeclaView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the manual declaration: posts the exchange code of a product with the signed
 * headers and reports to DeclaView.
 */
public class DeclaPresenter extends BasePresenter<DeclaView> {
    public void sendCode(String productId, String code) {
        String timeStamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        // The signature is the MD5 of a fixed key, the literal nonceStr, the 16-character nonce,
        // the literal timestamp and the timestamp. The headers carry the same nonce and timestamp
        // that went into the hash.
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonceStr + "timestamp" + timeStamp);
        String auth = "Bearer " + TokenUtils.getToken();

        Map<String, String> map = new HashMap<>();
        map.put("product_id", productId);
        map.put("code", code);
        // Gson turns the map into the body, for example {"product_id":"5","code":"ab12"}. The key
        // order follows HashMap iteration.
        String json = new Gson().toJson(map);

        // upJson sends the string as the POST body with a JSON content type.
        OkGo.<String>post(Config.BASE_URL + "declara/manual")
                .tag(this)
                .headers("timestamp", timeStamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", auth)
                .upJson(json)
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
                        // Parsing runs before the view check. A body Gson cannot read throws, and
                        // safeSubscribe routes the exception to onError, where it becomes a
                        // getDateFail message.
                        CodeBean codeBean = new Gson().fromJson(response.body(), CodeBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // Any code other than 1, 0 or 10 leaves the view without a callback.
                        if (codeBean.code == 1) {
                            getView().getDateSuccess(codeBean);
                        } else if (codeBean.code == 0) {
                            getView().getDateFail(codeBean.message);
                        } else if (codeBean.code == 10) {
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
}
