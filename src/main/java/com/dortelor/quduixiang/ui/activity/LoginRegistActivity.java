/*
 * Runs one screen in three modes, chosen by the regist and codeLogin flags: register, log in by
 * SMS code, or log in by password. showMode shows the fields of the current mode, and submit
 * checks those same fields before it picks the presenter call. The presenter answers through the
 * callbacks below. A finished registration drops back to password login, and a successful login
 * writes the user into SpUtils and restarts the app at MainActivity in a new task. WeChat login
 * goes through the Umeng share API and passes the returned profile to the presenter.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.LoginRegist.LoginBean;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.LoginRegistPresenter;
import com.dortelor.quduixiang.ui.view.LoginRegistView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.leaf.library.StatusBarUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Log in (password or SMS code, or WeChat) and register. A successful login stores the session
 * the other screens read and opens the main screen.
 */
public class LoginRegistActivity extends BaseActivity<LoginRegistView, LoginRegistPresenter> implements LoginRegistView,
        View.OnClickListener {

    /** captcha type of a registration code and of a login code. */
    private static final int CODE_REGIST = 1;
    private static final int CODE_LOGIN = 2;

    private EditText etMobile;
    private EditText etPassword;
    private EditText etCode;
    private EditText etInviter;
    private TextView tvSubmit;
    private TextView tvSwitch;
    private TextView tvLoginType;
    /**
     * True while the screen is in register mode; in showMode and submit it takes precedence over
     * codeLogin.
     */
    private boolean regist;
    /**
     * Chooses code login over password login and matters only while regist is false. Both flags
     * start false, so the screen opens on password login.
     */
    private boolean codeLogin;

    @Override
    protected LoginRegistPresenter createPresenter() {
        return new LoginRegistPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login_regist;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etPassword = (EditText) findViewById(R.id.et_password);
        etCode = (EditText) findViewById(R.id.et_code);
        etInviter = (EditText) findViewById(R.id.et_inviter);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSwitch = (TextView) findViewById(R.id.tv_switch);
        tvLoginType = (TextView) findViewById(R.id.tv_login_type);
        showMode();
    }

    @Override
    public void initListener() {
        tvSubmit.setOnClickListener(this);
        tvSwitch.setOnClickListener(this);
        tvLoginType.setOnClickListener(this);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.iv_wechat).setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
    }

    /** Shows the fields of the current mode: register, log in by code or log in by password. */
    private void showMode() {
        // The password shows while registering or in password login. For example, regist false and
        // codeLogin true hides it and shows the code row instead.
        etPassword.setVisibility(regist || !codeLogin ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_code).setVisibility(regist || codeLogin ? View.VISIBLE : View.GONE);
        etInviter.setVisibility(regist ? View.VISIBLE : View.GONE);
        // The switch between code login and password login is hidden while registering, because
        // registration always needs both fields.
        tvLoginType.setVisibility(regist ? View.GONE : View.VISIBLE);
        tvLoginType.setText(codeLogin ? "密码登录" : "验证码登录");
        tvSubmit.setText(regist ? "注册" : "登录");
        tvSwitch.setText(regist ? "已有账号，去登录" : "没有账号，去注册");
    }

    @Override
    public void onClick(View v) {
        // Read and trimmed once for every button, though only the code and submit buttons use it.
        String mobile = etMobile.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_switch:
                regist = !regist;
                showMode();
                break;
            case R.id.tv_login_type:
                codeLogin = !codeLogin;
                showMode();
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(mobile)) {
                    T.showShort(this, "请输入手机号");
                } else if (AppUtils.isConnected(this)) {
                    // The code type follows the mode: registering asks for CODE_REGIST, and either
                    // login mode asks for CODE_LOGIN.
                    mPresenter.RegistGetCode(regist ? CODE_REGIST : CODE_LOGIN, mobile);
                } else {
                    T.showShort(this, "未连接网络");
                }
                break;
            case R.id.tv_submit:
                submit(mobile, etPassword.getText().toString().trim(), etCode.getText().toString().trim());
                break;
            case R.id.iv_wechat:
                weChatLogin();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, ProcotolActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }

    /**
     * The checks run in order, and only the first one that fails shows its message. Nothing is
     * sent until the mobile, the fields of the current mode and the network all pass. The password
     * and code checks use the same conditions as showMode, so a hidden field is never required.
     */
    private void submit(String mobile, String password, String code) {
        if (TextUtils.isEmpty(mobile)) {
            T.showShort(this, "请输入手机号");
        } else if ((regist || !codeLogin) && TextUtils.isEmpty(password)) {
            T.showShort(this, "请输入密码");
        } else if ((regist || codeLogin) && TextUtils.isEmpty(code)) {
            T.showShort(this, "请输入验证码");
        } else if (!AppUtils.isConnected(this)) {
            T.showShort(this, "未连接网络");
        } else if (regist) {
            // The inviter is optional: an empty field is sent as an empty string.
            mPresenter.toRegist(mobile, code, password, etInviter.getText().toString().trim());
        } else if (codeLogin) {
            mPresenter.LoginCode(mobile, code);
        } else {
            mPresenter.Login(mobile, password);
        }
    }

    private void weChatLogin() {
        // getPlatformInfo has WeChat authorize the user and hands the profile back as a map to
        // this listener.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The WeChat openid, unionid, screen name and avatar address go to the presenter's
                // WeChat login.
                mPresenter.loginByWeChat(map.get("openid"), map.get("unionid"), map.get("screen_name"),
                        map.get("profile_image_url"));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                T.showShort(LoginRegistActivity.this, "授权失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                T.showShort(LoginRegistActivity.this, "取消授权");
            }
        });
    }

    @Override
    public void getLoginCodeSuccess() {
    }

    @Override
    public void getLoginCodeFail() {
    }

    @Override
    public void getRegistCodeSuccess(CodeBean model) {
        T.showShort(this, "验证码已发送");
    }

    @Override
    public void getRegistCodeFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void registerSuccess(CodeBean model) {
        T.showShort(this, "注册成功，请登录");
        // Clearing both flags returns the screen to password login, so the new account can sign in
        // straight away.
        regist = false;
        codeLogin = false;
        showMode();
    }

    @Override
    public void registerFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void loginSuccess(LoginBean model) {
        // Each user field is stored under its own key; the clearSp methods of the other screens
        // blank these same keys when the session expires.
        LoginBean.ResultBean user = model.result;
        SpUtils.getInstance().putBoolean("isLogin", true);
        SpUtils.getInstance().putString("token", user.token);
        SpUtils.getInstance().putString("id", user.id);
        SpUtils.getInstance().putString("nickname", user.nickname);
        SpUtils.getInstance().putString("mobile", user.mobile);
        SpUtils.getInstance().putString("realname", user.realname);
        SpUtils.getInstance().putString("id_card", user.id_card);
        SpUtils.getInstance().putString("role", user.role);
        SpUtils.getInstance().putString("user_role", user.user_role);
        SpUtils.getInstance().putString("avatar", user.avatar);
        SpUtils.getInstance().putString("openid", user.openid);
        SpUtils.getInstance().putString("inviter", user.inviter);
        // a new task: the logged-out MainActivity that opened this screen goes
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void loginFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void showProgress(String msg) {
    }

    @Override
    public void hideProgress() {
    }
}
