/*
 * Handles the login and registration screen: password login, SMS-code login, registration,
 * requesting a verification code and WeChat login, each reporting back to the attached
 * LoginRegistView. Every method builds its own timestamp, 16-character nonce and MD5 signature
 * headers and sends its input either as a JSON body (POST) or as query parameters (GET). Responses
 * are parsed on the main thread. The three login paths share LoginBean handling, where codes 1 and
 * 417 both reach loginSuccess and 0 reaches loginFail. Registration and code requests use
 * CodeBean, with 1 for success and 0 for failure. The class declares no fields, so calls do not
 * depend on one another.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.LoginRegist.LoginBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.LoginRegistView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginRegistPresenter extends BasePresenter<LoginRegistView> {

    /**
     * 登录
     */
    public void Login(String mobile,String password){
        // Password login. This request carries no Authorization header because no token exists
        // yet.
        String url = Config.BASE_URL+"login";
        String timeStamp = TimeUtils.getTime();//时间戳
        final String nonCeStr = RandomUtils.getRandomString(16);
        // The hash covers only the secret, nonce and timestamp, not the mobile or password. For
        // example, nonce "N" with timestamp "123" hashes the secret plus "nonceStrNtimestamp123".
        final String sign = Md5Utils.MD5("YOUR_APP_SECRET" + "nonceStr" + nonCeStr + "timestamp" + timeStamp);//签名
        Map<String, String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("password",password);
        // The credentials travel as a JSON object such as {"mobile":"...","password":"..."}.
        // HashMap gives no key order, so the field order in the body may vary.
        String json = new Gson().toJson(map);
        // Tagging with this presenter lets OkGo cancel the request by tag. StringConvert hands the
        // raw body text to onNext inside the full Response.
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .tag(this)
                .headers("timestamp",timeStamp)
                .headers("nonceStr",nonCeStr)
                .headers("signature",sign)
                .upJson(json)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The network call runs on the IO scheduler, and results are delivered on the Android main
        // thread where the view is touched.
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
                        // Gson runs before the null-view check. A malformed body throws here, and
                        // safeSubscribe turns that into an onError call.
                        LoginBean loginBean = new Gson().fromJson(response.body(),LoginBean.class);
                        if(getView() == null){
                            return;
                        }
                        // Code 417 takes the same success path as code 1, so the view must tell
                        // them apart from the LoginBean it receives. Codes other than 1, 0 and 417
                        // produce no callback.
                        if(loginBean.code == 1){
                            getView().loginSuccess(loginBean);
                        }else if(loginBean.code == 0){
                            getView().loginFail(loginBean.message);
                        }else if(loginBean.code == 417){
                            getView().loginSuccess(loginBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        // Transport and parse errors are reported as a login failure using the
                        // exception message.
                        getView().loginFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 验证码登录
     */
    public void LoginCode(String mobile,String code){
        // SMS-code login. It posts mobile and code as JSON and shares the result handling of the
        // password login.
        String url = Config.BASE_URL+"loginByMobile";
        String timeStamp = TimeUtils.getTime();//时间戳
        final String nonCeStr = RandomUtils.getRandomString(16);
        final String sign = Md5Utils.MD5("YOUR_APP_SECRET" + "nonceStr" + nonCeStr + "timestamp" + timeStamp);//签名
        Map<String, String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("code",code);
        String json = new Gson().toJson(map);
        // The signed headers are built exactly as for the password login. The code itself is not
        // part of the signature.
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .tag(this)
                .headers("timestamp",timeStamp)
                .headers("nonceStr",nonCeStr)
                .headers("signature",sign)
                .upJson(json)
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
                        LoginBean loginBean = new Gson().fromJson(response.body(),LoginBean.class);
                        if(getView() == null){
                            return;
                        }
                        // Code 417 is routed to loginSuccess just as code 1 is. Unlisted codes are
                        // ignored.
                        if(loginBean.code == 1){
                            getView().loginSuccess(loginBean);
                        }else if(loginBean.code == 0){
                            getView().loginFail(loginBean.message);
                        }else if(loginBean.code == 417){
                            getView().loginSuccess(loginBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        // A failure here is reported through loginFail, the same callback the
                        // password login uses.
                        getView().loginFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 注册
     */
    public void toRegist(String mobile,String code,String password,String inviter){
        // Registration. It sends mobile, code, password and inviter as one JSON body.
        String url = Config.BASE_URL + "register";
        String timeStamp = TimeUtils.getTime();//时间戳
        final String nonCeStr = RandomUtils.getRandomString(16);
        final String sign = Md5Utils.MD5("YOUR_APP_SECRET" + "nonceStr" + nonCeStr + "timestamp" + timeStamp);//签名
        Map<String, String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("code",code);
        map.put("password",password);
        // A default Gson leaves null map values out of the JSON, so a null inviter means no
        // inviter key is sent at all.
        map.put("inviter",inviter);
        String json = new Gson().toJson(map);
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .tag(this)
                .headers("timestamp",timeStamp)
                .headers("nonceStr",nonCeStr)
                .headers("signature",sign)
                .upJson(json)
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
                        // The registration reply is read as a CodeBean rather than a LoginBean, so
                        // the view gets a CodeBean on success.
                        CodeBean codeBean = new Gson().fromJson(response.body(),CodeBean.class);
                        if(getView() == null) return;
                        // Only 1 and 0 are handled here. Code 417 and other codes get no callback,
                        // unlike the login paths.
                        if(codeBean.code == 1){
                            getView().registerSuccess(codeBean);
                        }else if(codeBean.code == 0){
                            getView().registerFail(codeBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        // Transport or parse errors surface as registerFail with the exception
                        // message.
                        getView().registerFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 注册获取验证码
     * @param type
     * @param mobile
     */
    public void RegistGetCode(int type,String mobile){
        // Requests a verification code by GET, so type and mobile go as query parameters rather
        // than as a JSON body.
        String timeStamp = TimeUtils.getTime();//时间戳
        final String nonCeStr = RandomUtils.getRandomString(16);
        final String sign = Md5Utils.MD5("YOUR_APP_SECRET" + "nonceStr" + nonCeStr + "timestamp" + timeStamp);//签名
        Observable<Response<String>> observable = OkGo.<String>get(Config.BASE_URL+"captcha")
                .tag(this)
                .headers("timestamp",timeStamp)
                .headers("nonceStr",nonCeStr)
                .headers("signature",sign)
                .params("type",type + "")
                .params("mobile",mobile)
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
                        // A body that is not valid JSON throws here and is passed on to onError by
                        // safeSubscribe.
                        CodeBean codeBean = new Gson().fromJson(response.body(),CodeBean.class);
                        if(getView() == null) return;
                        // Code 1 means the code request succeeded and 0 means it failed. Any other
                        // code leaves the view without a callback.
                        if(codeBean.code == 1){
                            getView().getRegistCodeSuccess(codeBean);
                        }else if (codeBean.code == 0){
                            getView().getRegistCodeFail(codeBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().getRegistCodeFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * WeChat login. It posts the account identifiers, nickname and avatar URL as JSON and reuses
     * the LoginBean handling of the other logins.
     */
    public void loginByWeChat(String openId,String UnionId,String nickName,String iconUrl){
        String url = Config.BASE_URL+"loginByWx";
        String timeStamp = TimeUtils.getTime();//时间戳
        final String nonCeStr = RandomUtils.getRandomString(16);
        final String sign = Md5Utils.MD5("YOUR_APP_SECRET" + "nonceStr" + nonCeStr + "timestamp" + timeStamp);//签名
        // The JSON keys are lower-case (openid, unionid, nickname, iconurl) regardless of the
        // parameter names.
        Map<String, String> map = new HashMap<>();
        map.put("openid",openId);
        map.put("unionid",UnionId);
        map.put("nickname",nickName);
        map.put("iconurl",iconUrl);
        String json = new Gson().toJson(map);
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .tag(this)
                .headers("timestamp",timeStamp)
                .headers("nonceStr",nonCeStr)
                .headers("signature",sign)
                .upJson(json)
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
                        LoginBean loginBean = new Gson().fromJson(response.body(),LoginBean.class);
                        if(getView() == null){
                            return;
                        }
                        // As in the other logins, 417 goes to loginSuccess alongside 1, and 0 goes
                        // to loginFail.
                        if(loginBean.code == 1){
                            getView().loginSuccess(loginBean);
                        }else if(loginBean.code == 0){
                            getView().loginFail(loginBean.message);
                        }else if(loginBean.code == 417){
                            getView().loginSuccess(loginBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        // Errors share loginFail with the other login paths, so the view cannot
                        // tell which login method failed.
                        getView().loginFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
