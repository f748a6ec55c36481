/*
 * Submits a withdrawal for an amount and reports the outcome to the attached WithDrawView.
 * withDraw signs the request with a timestamp and a random nonce, then posts the amount as a JSON
 * body through OkGo, wrapped as an RxJava Observable. The network call runs on the io scheduler
 * and the callbacks run on the Android main thread. The reply is parsed into CodeBean, whose code
 * selects Success, Fail or loginOut, and transport errors also end in Fail. Each callback first
 * checks that the view from BasePresenter is still present.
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
import com.dortelor.quduixiang.ui.view.WithDrawView;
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

import java.util.HashMap;
import java.util.Map;

public class WithDrawPersenter extends BasePresenter<WithDrawView>{

    /**
     * money is sent exactly as given. For "100" the body is {"money":"100"}, a JSON string rather
     * than a number, because the map holds only strings.
     */
    public void withDraw(String money) {
        String url = Config.BASE_URL + "wallet/withdraw";
        String time = TimeUtils.getTime();
        // One time and one nonceStr value feed both the signed string and the headers, so each is
        // generated only once.
        String nonceStr = RandomUtils.getRandomString(16);
        // Request signature: MD5 of key + nonceStr + timestamp
        String sign = "YOUR_SIGN_KEY" + "nonceStr" + nonceStr + "timestamp" + time;
        String signature = Md5Utils.MD5(sign);
        String token = TokenUtils.getToken();
        String authorization = "Bearer" + " " + token;
        Map<String,String> map = new HashMap<>();
        map.put("money",money);
        String json = new Gson().toJson(map);
        // upJson sends the amount as a JSON body, where the history request uses query parameters.
        // tag(this) lets OkGo cancel the request by this presenter's tag.
        Observable<Response<String>> responseObservable = OkGo.<String>post(url)
                .tag(this)
                .headers("timestamp", time)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", authorization)
                .upJson(json)
                .converter(new StringConvert()).adapt(new ObservableResponse<String>());
        // subscribeOn keeps the network call off the main thread, and observeOn moves every
        // callback onto it so the view can be updated directly.
        responseObservable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // Under safeSubscribe, a parse exception thrown here is routed to onError
                        // and shown through Fail.
                        CodeBean responseBean = new Gson().fromJson(stringResponse.body(),CodeBean.class);
                        if (getView() == null)
                            return;
                        // Every code other than 1 and 10 ends in Fail with the server message, so
                        // code 2 is shown just like code 0.
                        if (responseBean.code==1){
                            getView().Success(responseBean);
                        }else if (responseBean.code==0){
                            getView().Fail(responseBean.message);
                        }else if (responseBean.code==10){
                            getView().loginOut();
                        }else {
                            getView().Fail(responseBean.message);
                        }


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() == null)
                            return;
                        // getMessage() can be null for some throwables, and that null is passed to
                        // Fail as it is.
                        getView().Fail(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
