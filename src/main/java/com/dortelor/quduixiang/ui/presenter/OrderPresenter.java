/*
 * Loads one page of the user's orders, filtered by status, from the orderlist endpoint and passes
 * the parsed OrderBean to the attached OrderView. getOrderDate signs the request with a fresh
 * nonce and timestamp, runs the GET on an IO thread and handles the result on the main thread. The
 * response code selects getDateSuccess, getDateFail or loginOut on the view, and network errors
 * reach getDateFail.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.OrderBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.OrderView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderPresenter extends BasePresenter<OrderView> {
    public void getOrderDate(String status, int page){
        String timeStamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        // The hash covers only the key, the nonce and the timestamp, so status and page are not
        // part of the signature. The nonce and timestamp headers repeat the signed values.
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonceStr + "timestamp" + timeStamp);
        String auth = "Bearer " + TokenUtils.getToken();

        // status and page are sent as query parameters of this GET, next to the four signed
        // headers.
        OkGo.<String>get(Config.BASE_URL + "orderlist")
                .tag(this)
                .headers("timestamp", timeStamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", auth)
                .params("status",status)
                .params("page",page)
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
                        // This observer is attached with safeSubscribe, so an exception thrown
                        // here disposes the request and is routed to onError. An example is Gson
                        // failing on a body that is not valid JSON. onError then reports the
                        // exception message through getDateFail.
                        OrderBean orderBean = new Gson().fromJson(response.body(), OrderBean.class);
                        if (getView() == null) {
                            return;
                        }
                        if (orderBean.code == 1) {
                            getView().getDateSuccess(orderBean);
                        }else if(orderBean.code == 0){
                            getView().getDateFail(orderBean.message);
                        }else if (orderBean.code ==10){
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
