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
 * The application page of a credit card (creditcard/detail) or of a loan product (loan/detail);
 * result.url is the page.
 */
public class CreditCardDetailPresenter extends BasePresenter<CreditCardDetailView> {

    /**
     * 信用卡办理页
     */
    public void getDate(String stationChannelId) {
        getUrl("creditcard/detail", "stationChannelId", stationChannelId);
    }

    /**
     * 网贷产品申请页
     */
    public void getLoanDate(String oemId) {
        getUrl("loan/detail", "oemId", oemId);
    }

    private void getUrl(String path, String key, String value) {
        String timeStamp = TimeUtils.getTime();//时间戳
        String nonCeStr = RandomUtils.getRandomString(16);
        String sign = Md5Utils.MD5("YOUR_APP_SECRET" + "nonceStr" + nonCeStr + "timestamp" + timeStamp);//签名
        OkGo.<String>get(Config.BASE_URL + path)
                .tag(this)
                .headers("timestamp", timeStamp)
                .headers("nonceStr", nonCeStr)
                .headers("signature", sign)
                .headers("Authorization", "Bearer " + TokenUtils.getToken())
                .params(key, value)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> s) {
                        AboutUsBean1 bean = new Gson().fromJson(s.body(), AboutUsBean1.class);
                        if (getView() == null) return;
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
                        getView().Fail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
