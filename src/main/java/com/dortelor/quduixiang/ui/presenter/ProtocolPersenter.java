/*
 * Fetches an agreement document of the given type from doc/agreement and passes the parsed
 * AboutUsBean to the attached ProtocolView. getDate signs the request with a fresh nonce and
 * timestamp, sends type as a query parameter and runs on an IO thread. The result is handled on
 * the main thread. Code 1 goes to upSuccess, code 0 and any transport error go to upFail, and code
 * 10 goes to loginOut.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.AboutUsBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.ProtocolView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProtocolPersenter extends BasePresenter<ProtocolView> {
    public void getDate(String type){
        String timeStamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        // The MD5 input is the key followed by nonceStr, the nonce, timestamp and the time. With
        // nonce n1 and time t1 it ends in nonceStrn1timestampt1. type is not part of the hash.
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonceStr + "timestamp" + timeStamp);
        String auth = "Bearer " + TokenUtils.getToken();

        OkGo.<String>get(Config.BASE_URL + "doc/agreement")
                .tag(this)
                .headers("timestamp", timeStamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", auth)
                .params("type",type)

                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        AboutUsBean aboutUsBean = new Gson().fromJson(response.body(), AboutUsBean.class);
                        // The body has already been parsed by this point. If the view was detached
                        // while the request was in flight, nothing is delivered.
                        if (getView() == null) {
                            return;
                        }
                        if (aboutUsBean.code == 1) {
                            getView().upSuccess(aboutUsBean);
                        }else if(aboutUsBean.code == 0){
                            getView().upFail(aboutUsBean.message);
                        }else if (aboutUsBean.code ==10){
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures arrive here. So does an exception thrown in onNext,
                        // such as a Gson parse failure, which safeSubscribe reroutes. Either way
                        // the view sees upFail with the exception message.
                        if (getView() == null) {
                            return;
                        }
                        getView().upFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
