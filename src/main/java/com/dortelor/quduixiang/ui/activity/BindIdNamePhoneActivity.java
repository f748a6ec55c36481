/*
 * Collects a mobile number, an SMS code and an optional inviter code, checks them on the device,
 * and passes them to BindPhonePresenter, which answers through the BindPhoneView callbacks.
 * Requesting a code calls getCode with CODE_BIND, and submitting calls toBind. On success the
 * mobile number returned by the server is written to SpUtils and the screen closes. A loginOut
 * callback wipes the stored session and restarts at LoginRegistActivity.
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
import com.dortelor.quduixiang.model.LoginRegist.LoginBean;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.BindPhonePresenter;
import com.dortelor.quduixiang.ui.view.BindPhoneView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

/**
 * Binds a phone number to the account (a WeChat sign-in has none) with an SMS code, and an
 * optional invite code. On success the number is stored.
 */
public class BindIdNamePhoneActivity extends BaseActivity<BindPhoneView, BindPhonePresenter> implements BindPhoneView, View.OnClickListener {

    /** captcha type of a phone binding code. */
    private static final int CODE_BIND = 3;

    private EditText etMobile;
    private EditText etCode;
    private EditText etInviter;

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("绑定手机号");
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etCode = (EditText) findViewById(R.id.et_code);
        etInviter = (EditText) findViewById(R.id.et_inviter);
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
        // Read once before the switch, so even the back button reads it; the code request and the
        // submit both use this trimmed value, so a number typed with spaces around it is sent
        // without them.
        String mobile = etMobile.getText().toString().trim();
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Only the mobile field is checked here, because the code field is not needed to
                // request a code. Empty input and a missing network each end with a toast and no
                // request.
                if (TextUtils.isEmpty(mobile)) {
                    T.showShort(this, "请输入手机号");
                } else if (AppUtils.isConnected(this)) {
                    mPresenter.getCode(CODE_BIND, mobile);
                } else {
                    T.showShort(this, "未连接网络");
                }
                break;
            case R.id.bt_submit:
                String code = etCode.getText().toString().trim();
                // Checks run in the order mobile, code, network; the first one that fails shows
                // its toast and nothing is sent.
                if (TextUtils.isEmpty(mobile)) {
                    T.showShort(this, "请输入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    T.showShort(this, "请输入验证码");
                } else if (AppUtils.isConnected(this)) {
                    // The inviter field is not validated, so when it is left blank an empty string
                    // is passed to toBind.
                    mPresenter.toBind(mobile, code, etInviter.getText().toString().trim());
                } else {
                    T.showShort(this, "未连接网络");
                }
                break;
        }
    }

    @Override
    public void getCodeSuccess(CodeBean model) {
        // The CodeBean reply is not read; the toast text is fixed.
        T.showShort(this, "验证码已发送");
    }

    @Override
    public void getCodeFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void bindSuccess(LoginBean model) {
        T.showShort(this, model.message);
        // Stores the number from the server's result, not the text typed into etMobile.
        SpUtils.getInstance().putString("mobile", model.result.mobile);
        finish();
    }

    @Override
    public void bindFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(this, LoginRegistActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the current task before the login screen
        // starts, so this activity is removed without a finish() call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Sets the login flag to false and overwrites each stored profile field with an empty string
     * instead of removing the keys.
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
