/*
 * Serves the main screen with three independent requests: the start-up configuration, the agent's
 * payment account, and a version/update check. Each builds an OkGo GET, runs it on an IO thread,
 * parses the JSON body on the main thread into a response bean, and maps the bean's code onto
 * MainView callbacks. The start-up config request goes out without signature or Authorization
 * headers. The other two carry the timestamp, nonce, MD5 signature and a Bearer token from
 * TokenUtils. Only isUpdate reacts to code 10, by asking the view to log out.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.ConfigBean;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.UpdateBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.MainView;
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

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * 获取首页配置
     */

    public void getConfig(){
        // The start-up config is fetched with no timestamp, nonce, signature or token headers, so
        // it needs no stored token.
        Observable<Response<String>> observable = OkGo.<String>get(Config.BASE_URL+"startConfig")
                .tag(this)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on the IO scheduler, while parsing and view calls happen on the Android
        // main thread.
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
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
                    public void onNext(Response<String> response) {
                        // Parsing comes before the view check. A malformed body throws here and
                        // safeSubscribe turns it into an onError call.
                        ConfigBean config = new Gson().fromJson(response.body(),ConfigBean.class);
                        if(getView() == null){
                            return;
                        }
                        // Code 1 hands the whole ConfigBean to the view and code 0 passes its
                        // message. Any other code is dropped.
                        if(config.code == 1){
                            getView().getConfigSuccess(config);
                        }else if(config.code == 0){
                            getView().getConfigFail(config.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().getConfigFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 请求代理商支付宝账号
     */
    public void getPayInfo(){
        String timeStamp = TimeUtils.getTime();//时间戳
        final String nonCeStr = RandomUtils.getRandomString(16);
        final String sign = Md5Utils.MD5("YOUR_APP_SECRET" + "nonceStr" + nonCeStr + "timestamp" + timeStamp);//签名
        // The Authorization value is "Bearer " followed by whatever TokenUtils returns. A null
        // token would yield the text "Bearer null".
        String token = "Bearer "+ TokenUtils.getToken();
        // Signed and token-bearing GET. The result is read as a generic CodeBean rather than a
        // dedicated bean.
        Observable<Response<String>> observable = OkGo.<String>get(Config.BASE_URL+"agent/apy")
                .tag(this)
                .headers("timestamp",timeStamp)
                .headers("nonceStr",nonCeStr)
                .headers("signature",sign)
                .headers("Authorization",token)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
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
                    public void onNext(Response<String> response) {
                        CodeBean codeBean = new Gson().fromJson(response.body(),CodeBean.class);
                        if(getView() == null) return;
                        // Code 1 passes the CodeBean on as the payment-account result and 0
                        // reports its message. Other codes, including 10, get no callback here.
                        if(codeBean.code == 1){
                            getView().getAliSuccess(codeBean);
                        }else if(codeBean.code == 0){
                            getView().getAliFail(codeBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null) return;
                        getView().getAliFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取更新信息
     * @param version
     */
    public void isUpdate(String version){
        // The version string is sent as a query parameter alongside the same signed and token
        // headers as getPayInfo.
        String timeStamp = TimeUtils.getTime();//时间戳
        final String nonCeStr = RandomUtils.getRandomString(16);
        final String sign = Md5Utils.MD5("YOUR_APP_SECRET" + "nonceStr" + nonCeStr + "timestamp" + timeStamp);//签名
        String token = "Bearer "+ TokenUtils.getToken();
        Observable<Response<String>> observable = OkGo.<String>get(Config.BASE_URL+"version")
                .tag(this)
                .headers("timestamp",timeStamp)
                .headers("nonceStr",nonCeStr)
                .headers("signature",sign)
                .headers("Authorization",token)
                .params("version",version)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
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
                    public void onNext(Response<String> response) {
                        UpdateBean updateBean = new Gson().fromJson(response.body(),UpdateBean.class);
                        if(getView() == null) return;
                        // Code 1 delivers the UpdateBean, 0 reports a failure, and 10 makes the
                        // view log out. Any other code is ignored.
                        if(updateBean.code == 1){
                            getView().getUpSuccess(updateBean);
                        }else if(updateBean.code == 0){
                            getView().getUpFail(updateBean.message);
                        }else if(updateBean.code == 10){
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null) return;
                        // Network and parse errors are shown as an update failure. They never
                        // trigger loginOut, which only a code 10 reply does.
                        getView().getUpFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
