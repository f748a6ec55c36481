package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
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
 * Asks the server for the address of the lucky draw page.
 */
public class LuckPresenter extends BasePresenter<CreditCardDetailView> {

    public void getDate() {
        String time = TimeUtils.getTime();
        String nonce = RandomUtils.getRandomString(16);
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonce + "timestamp" + time);
        OkGo.<String>get(Config.BASE_URL + "luck")
                .tag(this)
                .headers("timestamp", time)
                .headers("nonceStr", nonce)
                .headers("signature", signature)
                .headers("Authorization", "Bearer " + TokenUtils.getToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        AboutUsBean1 bean = new Gson().fromJson(value.body(), AboutUsBean1.class);
                        if (getView() == null) {
                            return;
                        }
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
                        if (getView() == null) {
                            return;
                        }
                        getView().Fail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
