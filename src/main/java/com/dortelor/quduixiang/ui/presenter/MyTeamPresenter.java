/*
 * Requests the signed-in user's team data from the myTeam endpoint and passes the result to the
 * attached MyTeamView. getTeamDate builds four headers and runs the GET on an RxJava IO thread. It
 * then switches to the Android main thread, where the JSON body is parsed into a TeamBean. Code 1
 * passes the bean to getDateSuccess, 0 passes the server message to getDateFail, 10 calls
 * loginOut, and any other code reaches no callback. Transport errors go to getDateFail.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.TeamBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.MyTeamView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyTeamPresenter extends BasePresenter<MyTeamView> {
    public void getTeamDate(){
        String timeStamp = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);
        // The MD5 input is the fixed key followed by the literal labels and the values. With nonce
        // n1 and timestamp t1 the input ends in nonceStrn1timestampt1. The same nonce and
        // timestamp are sent as headers, so each request carries exactly the values that were
        // signed.
        String signature = Md5Utils.MD5("YOUR_SIGN_KEY" + "nonceStr" + nonceStr + "timestamp" + timeStamp);
        String auth = "Bearer " + TokenUtils.getToken();

        // Tagging with the presenter lets OkGo cancel the request by this instance. subscribeOn
        // keeps the network work off the main thread, and observeOn brings the callbacks back so
        // view methods run on the UI thread.
        OkGo.<String>get(Config.BASE_URL + "myTeam")
                .tag(this)
                .headers("timestamp", timeStamp)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", auth)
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
                        TeamBean teamBean = new Gson().fromJson(response.body(), TeamBean.class);
                        // Parsing happens before this check, and the view may already be detached
                        // when the response arrives. Returning early drops the result instead of
                        // calling into a missing view.
                        if (getView() == null) {
                            return;
                        }
                        if (teamBean.code == 1) {
                            getView().getDateSuccess(teamBean);
                        }else if(teamBean.code == 0){
                            getView().getDateFail(teamBean.message);
                        }else if (teamBean.code ==10){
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
