/*
 * Sends the signed declaration requests behind one result screen and routes each reply to the
 * attached AutoDeclarationResultView. Every public method builds the same headers: a timestamp, a
 * fresh 16-character nonce, an MD5 hash of the signing key joined with both, and a Bearer token.
 * It then runs the OkGo call on the IO scheduler and delivers the result on the Android main
 * thread. Replies are parsed with Gson into NormalBean and branched on code, and code 10 leads to
 * loginOut in every method. The class keeps no fields, so the calls share no state and need no
 * order among themselves.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.NormalBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.AutoDeclarationResultView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AutoDeclarationResultPresenter extends BasePresenter<AutoDeclarationResultView> {
    /**
     * Fetches the message for one declaration with a GET, with declaraid going into the query
     * string. Unlike the other calls here, success is code 200. Code 0 and any other code except
     * 10 go to getDateFail.
     */
    public void getDate(String id) {

        String timeStr = TimeUtils.getTime();
        // A new nonce per call makes each signature differ even when two calls get the same
        // timestamp.
        String nonceStr = RandomUtils.getRandomString(16);

        String key = "YOUR_SIGN_KEY";
        // The hashed string is the key, then the literal nonceStr and the nonce, then the literal
        // timestamp and the time. For nonce N and time T it reads key + "nonceStr" + N +
        // "timestamp" + T. The same N and T go out as headers below, so the values hashed and the
        // values sent must stay the same variables.
        String sign = key + "nonceStr" + nonceStr + "timestamp" + timeStr;

        String signature = Md5Utils.MD5(sign);//校验内容
        String token = TokenUtils.getToken();
        String authorization = "Bearer " + token;

        // Tagging with this presenter lets OkGo cancel its requests by tag. subscribeOn moves the
        // network work to the IO pool, and observeOn brings the callbacks back to the main thread,
        // where the view can be touched.
        OkGo.<String>get(Config.BASE_URL + "declara/msg").tag(this)
                .headers("timestamp", timeStr)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", authorization).params("declaraid", id)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The view may have detached while the request ran, and returning here
                        // keeps callbacks off a gone screen. This check comes before parsing, so
                        // no body is parsed for a missing view.
                        if (getView() == null) return;
                        // A body that is not valid JSON makes Gson throw here, and safeSubscribe
                        // turns that into a call to onError. A null body makes fromJson return
                        // null, so reading code on the next line throws and also ends in onError.
                        NormalBean normalBean = new Gson().fromJson(response.body(), NormalBean.class);

                        if (normalBean.code == 200) {
                            getView().getDateSuc(normalBean);
                        } else if (normalBean.code == 0) {//异常
                            getView().getDateFail(normalBean);
                        } else if (normalBean.code == 10) {//未登录
                            getView().loginOut();
                        } else {

                            getView().getDateFail(normalBean);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() == null) return;
                        // Transport and parse errors end in getDateFail as a code 0 reply with the
                        // exception message, which can be null.
                        NormalBean normalBean = new NormalBean();
                        normalBean.message = throwable.getMessage();
                        getView().getDateFail(normalBean);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Posts {"declaraid": id} as a JSON body to declara/reconnect. Code 1 goes to postDecMesSuc, 0
     * goes to postDecMesFail with the server message, and 10 goes to loginOut. Any other code
     * calls nothing on the view.
     */
    public void reconnect(String id) {

        String timeStr = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);

        String key = "YOUR_SIGN_KEY";
        String sign = key + "nonceStr" + nonceStr + "timestamp" + timeStr;

        String signature = Md5Utils.MD5(sign);//校验内容
        String token = TokenUtils.getToken();
        String authorization = "Bearer " + token;
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("declaraid", id);
        // Example: id "42" gives the body {"declaraid":"42"}, with the value as a string because
        // the map holds strings.
        String json = new Gson().toJson(infoMap);
        OkGo.<String>post(Config.BASE_URL + "declara/reconnect").tag(this)
                .headers("timestamp", timeStr)
                .headers("nonceStr", nonceStr)

                .headers("signature", signature)
                .headers("Authorization", authorization).upJson(json)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Parsing happens before the view check here, so a parse failure still
                        // reaches onError, which then returns if the view is gone.
                        NormalBean normalBean = new Gson().fromJson(response.body(), NormalBean.class);
                        if (getView() == null) return;
                        if (normalBean.code == 1) {
                            getView().postDecMesSuc(normalBean);
                        } else if (normalBean.code == 0) {
                            getView().postDecMesFail(normalBean.message);
                        } else if (normalBean.code == 10) {//未登录
                            getView().loginOut();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() == null) return;
                        // The exception message can be null, so postDecMesFail may receive null.
                        getView().postDecMesFail(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Sends a GET with no parameters to closeUser, carrying only the signed headers. Code 1 goes
     * to closeSuc, 10 goes to loginOut, and every other code goes to closeFail with the server
     * message.
     */
    public void closeUser() {

        String timeStr = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);

        String key = "YOUR_SIGN_KEY";
        String sign = key + "nonceStr" + nonceStr + "timestamp" + timeStr;
        String signature = Md5Utils.MD5(sign);//校验内容
        String token = TokenUtils.getToken();
        String authorization = "Bearer " + token;

        OkGo.<String>get(Config.BASE_URL + "closeUser").tag(this)
                .headers("timestamp", timeStr)
                .headers("nonceStr", nonceStr)
                .headers("signature", signature)
                .headers("Authorization", authorization)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (getView() == null) return;
                        NormalBean normalBean = new Gson().fromJson(response.body(), NormalBean.class);
                        // Unlike reconnect, an unknown code also goes to closeFail with the
                        // reply's message.
                        if (normalBean.code == 1) {
                            getView().closeSuc(normalBean);
                        } else if (normalBean.code == 0) {//异常
                            getView().closeFail(normalBean.message);
                        } else if (normalBean.code == 10) {//未登录
                            getView().loginOut();
                        } else {
                            getView().closeFail(normalBean.message);
                        }


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() == null) return;
                        // Transport errors and parse failures thrown in onNext both end here with
                        // the exception message.
                        getView().closeFail(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the declaration id, the verification code and the type as one JSON object to
     * declara/code. The view gets sendSuccess on code 1, getSendFail on code 0 or on error, and
     * loginOut on code 10.
     */
    public void sendCode(String id, String code, String type) {

        String timeStr = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);

        String key = "YOUR_SIGN_KEY";
        String sign = key + "nonceStr" + nonceStr + "timestamp" + timeStr;

        String signature = Md5Utils.MD5(sign);//校验内容
        String token = TokenUtils.getToken();
        String authorization = "Bearer " + token;

        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("declaraid", id);//申报id
        infoMap.put("code", code);//验证码
        infoMap.put("type", type);
        // Gson writes the keys in HashMap iteration order, which need not match the order of the
        // puts above.
        String json = new Gson().toJson(infoMap);
        OkGo.<String>post(Config.BASE_URL + "declara/code").tag(this)
                .headers("timestamp", timeStr)
                .headers("nonceStr", nonceStr)

                .headers("signature", signature)
                .headers("Authorization", authorization).upJson(json)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        NormalBean normalBean = new Gson().fromJson(response.body(), NormalBean.class);
                        if (getView() == null) return;
                        // Same code rule as reconnect: 1 is success, and any code other than 1,
                        // 0 or 10 reaches no view method.
                        if (normalBean.code == 1) {
                            getView().sendSuccess(normalBean);
                        } else if (normalBean.code == 0) {
                            getView().getSendFail(normalBean.message);
                        } else if (normalBean.code == 10) {//未登录
                            getView().loginOut();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() == null) return;
                        getView().getSendFail(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //上传图片
    public void uploadImage(String imagePath, String id) {
        String timeStr = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);

        String key = "YOUR_SIGN_KEY";
        String sign = key + "nonceStr" + nonceStr + "timestamp" + timeStr;

        String signature = Md5Utils.MD5(sign);//校验内容
        String token = TokenUtils.getToken();
        String authorization = "Bearer " + token;
        // imagePath is a local file path. Adding the File as parameter img makes OkGo send a multipart
        // form, with declaraid as a second part.
        File file = new File(imagePath);
        // The signature covers only the key, the nonce and the time, so neither the image part nor
        // declaraid affects it.
        OkGo.<String>post(Config.BASE_URL + "declara/uploadimage").tag(this)
                .headers("timestamp", timeStr)
                .headers("nonceStr", nonceStr)

                .headers("signature", signature)
                .headers("Authorization", authorization)
                .params("declaraid", id)
                .params("img", file)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        NormalBean normalBean = new Gson().fromJson(response.body(), NormalBean.class);
                        if (getView() == null) return;
                        // Only codes 1, 0 and 10 are handled; a reply with any other code leaves
                        // the view with no callback at all.
                        if (normalBean.code == 1) {
                            getView().upSuccess(normalBean);
                        } else if (normalBean.code == 0) {
                            getView().upFail(normalBean.message);
                        } else if (normalBean.code == 10) {
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() == null) return;
                        // Errors share upFail with a code 0 reply, so the callback alone does not
                        // tell a server refusal from a transport error.
                        getView().upFail(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
