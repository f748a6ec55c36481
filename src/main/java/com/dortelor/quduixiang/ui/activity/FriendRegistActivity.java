/*
 * Runs a two-step registration form: tv_get_code asks RegistFriendPresenter to send a code to the
 * typed mobile, and bt_submit sends the mobile, code and password to toRegist. Both actions share
 * one click handler, which reads the mobile field first and then branches on the view id. Results
 * come back through the RegistFriendView callbacks, which show a toast and, when registration
 * succeeds, close the screen. loginOut clears the stored session and restarts at
 * LoginRegistActivity.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.RegistFriendPresenter;
import com.dortelor.quduixiang.ui.view.RegistFriendView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

/**
 * Registers an account for a friend (mobile, SMS code, password), with the current user as the
 * friend's inviter.
 */
public class FriendRegistActivity extends BaseActivity<RegistFriendView, RegistFriendPresenter> implements RegistFriendView, View.OnClickListener {

    private EditText etMobile;
    private EditText etCode;
    private EditText etPassword;

    @Override
    protected RegistFriendPresenter createPresenter() {
        return new RegistFriendPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_friend_regist;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("好友注册");
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etCode = (EditText) findViewById(R.id.et_code);
        etPassword = (EditText) findViewById(R.id.et_password);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, the back button included, so the code request and the submit both
        // use the same trimmed value.
        String mobile = etMobile.getText().toString().trim();
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Only the mobile is checked before a code is requested; the code and password are
                // not needed yet.
                if (TextUtils.isEmpty(mobile)) {
                    T.showShort(this, "请输入手机号");
                } else if (AppUtils.isConnected(this)) {
                    // No code type is passed here; RegistGetCode takes the mobile alone.
                    mPresenter.RegistGetCode(mobile);
                } else {
                    T.showShort(this, "未连接网络");
                }
                break;
            case R.id.bt_submit:
                String code = etCode.getText().toString().trim();
                // The password is trimmed like the other fields, so spaces at either end are
                // dropped and a password of only spaces is rejected as empty.
                String password = etPassword.getText().toString().trim();
                // Checks run in the order mobile, code, password, network; the first failure shows
                // its toast and nothing is sent.
                if (TextUtils.isEmpty(mobile)) {
                    T.showShort(this, "请输入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    T.showShort(this, "请输入验证码");
                } else if (TextUtils.isEmpty(password)) {
                    T.showShort(this, "请输入密码");
                } else if (AppUtils.isConnected(this)) {
                    mPresenter.toRegist(mobile, code, password);
                } else {
                    T.showShort(this, "未连接网络");
                }
                break;
        }
    }

    @Override
    public void getRegistCodeSuccess(CodeBean model) {
        // The reply body is not read; the toast text is fixed.
        T.showShort(this, "验证码已发送");
    }

    @Override
    public void getRegistCodeFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void registerSuccess(CodeBean model) {
        T.showShort(this, model.message);
        // No stored values change on success; the screen only shows the server message and closes.
        finish();
    }

    @Override
    public void registerFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(this, LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // CLEAR_TASK with NEW_TASK removes this screen along with the rest of the task.
        startActivity(intent);
    }

    /**
     * Sets the login flag to false and blanks each stored profile string.
     */
    private void clearSp() {
        SpUtils.getInstance().putBoolean("isLogin", false);
        SpUtils.getInstance().putString("id", "");
        SpUtils.getInstance().putString("nickname", "");
        SpUtils.getInstance().putString("token", "");
        SpUtils.getInstance().putString("role", "");
        SpUtils.getInstance().putString("user_role", "");
        SpUtils.getInstance().putString("mobile", "");
        SpUtils.getInstance().putString("inviter", "");
        SpUtils.getInstance().putString("id_card", "");
        SpUtils.getInstance().putString("realname", "");
        SpUtils.getInstance().putString("openid", "");
        SpUtils.getInstance().putString("avatar", "");
    }
}
