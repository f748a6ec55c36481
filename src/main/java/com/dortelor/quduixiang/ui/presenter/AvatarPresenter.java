/*
 * Uploads a new user avatar for AvatarView as a signed multipart POST to user/avatar, running on
 * the IO scheduler and reporting on the main thread. The reply is read as AvatarBean: code 1 goes
 * to upSuccess, code 0 and transport errors go to upFail, and code 10 goes to loginOut.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dortelor.quduixiang.config.Config;
import com.dortelor.quduixiang.model.AvatarBean;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.AvatarView;
import com.dortelor.quduixiang.util.Md5Utils;
import com.dortelor.quduixiang.util.RandomUtils;
import com.dortelor.quduixiang.util.TimeUtils;
import com.dortelor.quduixiang.util.TokenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class AvatarPresenter extends BasePresenter<AvatarView> {

    /**
     * avatarPath is a local file path. Because it is added as a File parameter named img, OkGo
     * sends a multipart form, signed like the other calls.
     */
    public void updateAvatar(String avatarPath) {

        String timeStr = TimeUtils.getTime();
        String nonceStr = RandomUtils.getRandomString(16);

        String key =  "YOUR_SIGN_KEY";
        String sign = key + "nonceStr" + nonceStr + "timestamp" + timeStr;

        // The hash covers only the key, the nonce and the timestamp; the image bytes do not affect
        // it.
        String signature = Md5Utils.MD5(sign);//校验内容
        String token = TokenUtils.getToken();
        String authorization = "Bearer "+token;
        // new File only wraps the path, and nothing here checks that the file exists before the
        // request is built.
        File file = new File(avatarPath);
        OkGo.<String>post(Config.BASE_URL+"user/avatar").tag(this)
                .headers("timestamp",timeStr)
                .headers("nonceStr",nonceStr)

                .headers("signature",signature)
                .headers("Authorization",authorization)
                .params("img",file)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {})
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        AvatarBean userAvatarBean = new Gson().fromJson(response.body(), AvatarBean.class);
                        // The body is parsed before the view check, so a malformed reply still
                        // goes through safeSubscribe to onError, where the view check runs again.
                        if (getView() == null) return;
                        // Codes other than 1, 0 and 10 call no view method, so neither upSuccess
                        // nor upFail may ever arrive.
                        if (userAvatarBean.code == 1) {
                            getView().upSuccess(userAvatarBean);
                        }else  if (userAvatarBean.code == 0) {
                            getView().upFail(userAvatarBean.message);
                        }
                        else if(userAvatarBean.code == 10){
                            getView().loginOut();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() == null) return;
                        // A null exception message is passed on to upFail unchanged.
                        getView().upFail(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
