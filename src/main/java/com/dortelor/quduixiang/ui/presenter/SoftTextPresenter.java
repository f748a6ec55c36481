/*
 * Requests home/article for the attached SoftTextView, using the signed-header scheme: a fresh
 * timestamp, a 16-character nonce, an MD5 signature and a Bearer token on every call. The call
 * runs on the IO scheduler. Its body is parsed into a SoftTextBean on the main thread, and its
 * code field chooses the view callback.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.SoftTextBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.SoftTextView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SoftTextPresenter extends BasePresenter<SoftTextView> {

    /**
     * 首页默认加载
     */
    public void getIndexDate() {
        String url = Config.BASE_URL + "home/article";
        String timestamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        String appKey = "APP_SECRET_PLACEHOLDER";
        // The signature inputs are regenerated on every call, so each load sends its own nonce and
        // timestamp with a matching hash.
        String sign = Md5Utils.MD5(appKey + "nonceStr" + nonceStr + "timestamp" + timestamp);
        String Authorization = "Bearer "+ TokenUtils.getToken();
        Observable<Response<String>> observable = OkGo.<String>get(url)
                .tag(this)
                .headers("timestamp", timestamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", sign)
                .headers("Authorization",Authorization)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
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
                        // If parsing throws here, safeSubscribe routes the exception to onError,
                        // and the view sees it as getDateFail.
                        SoftTextBean bean = new Gson().fromJson(value.body(), SoftTextBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // Only codes 1, 0 and 10 have a branch. Any other code, for example 5,
                        // calls nothing on the view, so the view gets neither data nor an error.
                        if (bean.code == 1) {
                            getView().getDateSuccess(bean);
                        } else if (bean.code == 0) {
                            getView().getDateFail(bean.message);
                        } else if (bean.code == 10) {
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // A network failure reports the Throwable's message, which can be null,
                        // through the same getDateFail used for code 0.
                        getView().getDateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
