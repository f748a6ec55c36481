/*
 * Calls three endpoints with a category id. getDate GETs bankproduct, getAddressDate GETs
 * getAddress, and addAddress POSTs the id as JSON to address. Each method builds the same signed
 * headers, runs its request on an IO thread and parses the body on the main thread into its own
 * bean. Codes 1, 0 and 10 are routed to a success, failure or logout call on the ProView. The
 * methods share no state in this class, and transport errors from each of them go to getDateFail.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.AddressAddBean;
import com.dortelor.quduixiang.model.AddressBean;
import com.dortelor.quduixiang.model.ProDetailBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.ProView;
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

public class ProPresenter extends BasePresenter<ProView> {
    /**
     * category_id is sent as a query parameter. The signature does not include it, only the key,
     * nonce and timestamp.
     */
    public void getDate(String categoryId){
        String timeStamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        // A fresh 16-character nonce and the current time are hashed after the key as
        // nonceStr<nonce>timestamp<time>. For nonce n1 and time t1 the input ends in
        // nonceStrn1timestampt1. Both values are then sent as headers of the same names.
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonceStr + "timestamp" + timeStamp);
        String auth = "Bearer " + TokenUtils.getToken();

        // The request is tagged with this presenter so OkGo can cancel it by tag. Work runs on the
        // IO scheduler, and results are observed on the Android main thread so view calls happen
        // on the UI thread.
        OkGo.<String>get(Config.BASE_URL + "bankproduct")
                .tag(this)
                .headers("timestamp", timeStamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", auth)
                .params("category_id",categoryId)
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
                        // Gson maps the body onto ProDetailBean. Under safeSubscribe, an exception
                        // here goes to onError instead of escaping, so malformed JSON shows up as
                        // getDateFail.
                        ProDetailBean proDetailBean = new Gson().fromJson(response.body(), ProDetailBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // Code 1 hands over the whole bean, 0 only the server message, and 10
                        // forces a logout. Other codes reach no callback.
                        if (proDetailBean.code == 1) {
                            getView().getDateSuccess(proDetailBean);
                        }else if(proDetailBean.code == 0){
                            getView().getDateFail(proDetailBean.message);
                        }else if (proDetailBean.code ==10){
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
    /**
     * Uses the same signing, tagging and threading as getDate, but against the getAddress
     * endpoint. Server results go to getAddressSuccess and getAddressFail rather than the getDate
     * pair.
     */
    public void getAddressDate(String categoryId){
        String timeStamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonceStr + "timestamp" + timeStamp);
        String auth = "Bearer " + TokenUtils.getToken();

        OkGo.<String>get(Config.BASE_URL + "getAddress")
                .tag(this)
                .headers("timestamp", timeStamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", auth)
                .params("category_id",categoryId)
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
                        AddressBean addressBean = new Gson().fromJson(response.body(), AddressBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // Codes 1, 0 and 10 (logout) are handled here. Any other code produces no
                        // callback.
                        if (addressBean.code == 1) {
                            getView().getAddressSuccess(addressBean);
                        }else if(addressBean.code == 0){
                            getView().getAddressFail(addressBean.message);
                        }else if (addressBean.code ==10){
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Transport and parse errors for this request are reported through
                        // getDateFail. A server-side code 0 goes to getAddressFail instead.
                        getView().getDateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlike the two GETs, here the category id travels in a JSON body built from a one-entry map
     * keyed category_id. The signed headers are the same, and the body is not covered by the
     * signature.
     */
    public void addAddress(String categoryId){
        String timeStamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonceStr + "timestamp" + timeStamp);
        String auth = "Bearer " + TokenUtils.getToken();

        Map<String ,String> map=new HashMap<>();
        map.put("category_id",categoryId);
        String json = new Gson().toJson(map);

        // upJson sends the serialized map as the POST body. The response is converted to a String
        // and parsed into AddressAddBean on the main thread.
        OkGo.<String>post(Config.BASE_URL + "address")
                .tag(this)
                .headers("timestamp", timeStamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", auth)
                .upJson(json)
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
                        AddressAddBean addressAddBean = new Gson().fromJson(response.body(), AddressAddBean.class);
                        if (getView() == null) {
                            return;
                        }
                        // On 1 the view gets the parsed AddressAddBean, and on 0 the message goes
                        // to getAddressFail; 10 logs out. Other codes are dropped.
                        if (addressAddBean.code == 1) {
                            getView().getAddAddressSuccess(addressAddBean);
                        }else if(addressAddBean.code == 0){
                            getView().getAddressFail(addressAddBean.message);
                        }else if (addressAddBean.code ==10){
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Failures of the POST itself also land in getDateFail, separate from the
                        // getAddressFail path used for code 0.
                        getView().getDateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
