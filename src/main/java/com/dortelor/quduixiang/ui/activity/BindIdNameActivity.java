/*
 * Collects a name and ID number, checks them locally and sends them through the presenter, which
 * answers with bindSuccess, bindFail or loginOut. On success the returned realname and id_card
 * overwrite the stored session values and the screen closes; when the session is no longer valid
 * the whole session is cleared and the login screen replaces the task.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.LoginRegist.LoginBean;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.BindIdCarePersenter;
import com.dortelor.quduixiang.ui.view.BindIdCardView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

/**
 * Real-name binding: the name and ID number go to the server, and on success both are stored for
 * the profile and the withdraw checks.
 */
public class BindIdNameActivity extends BaseActivity<BindIdCardView, BindIdCarePersenter> implements BindIdCardView, View.OnClickListener {

    /**
     * Read only on submit; both values are trimmed before use.
     */
    private EditText etName;
    private EditText etIdCard;

    @Override
    protected BindIdCarePersenter createPresenter() {
        return new BindIdCarePersenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bind_id_name;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        // Calls through to BaseActivity before adding its own views.
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("实名认证");
        etName = (EditText) findViewById(R.id.et_name);
        etIdCard = (EditText) findViewById(R.id.et_id_card);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.bt_submit:
                String name = etName.getText().toString().trim();
                String idCard = etIdCard.getText().toString().trim();
                // Checks run in order: empty name, then empty ID number, then connectivity, so one
                // toast names the first problem; input is trimmed, so spaces alone count as empty.
                if (TextUtils.isEmpty(name)) {
                    T.showShort(this, "请输入姓名");
                } else if (TextUtils.isEmpty(idCard)) {
                    T.showShort(this, "请输入身份证号");
                } else if (AppUtils.isConnected(this)) {
                    mPresenter.BindIdCard(name, idCard);
                } else {
                    T.showShort(this, "未连接网络");
                }
                break;
        }
    }

    @Override
    public void bindSuccess(LoginBean model) {
        T.showShort(this, model.message);
        // Stores the server's values, not the typed ones, so the stored pair is whatever the
        // server returned.
        SpUtils.getInstance().putString("realname", model.result.realname);
        SpUtils.getInstance().putString("id_card", model.result.id_card);
        // Closes after storing, so screens opened later read the new values from SpUtils.
        finish();
    }

    @Override
    public void bindFail(String error) {
        // The screen stays open so the user can correct the input and retry.
        T.showShort(this, error);
    }

    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(this, LoginRegistActivity.class);
        // Clears the task, so pressing back from login cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Sets isLogin to false and blanks each session key; it matches the copy in
     * AutoDeclartionWaitActivity key for key.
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
