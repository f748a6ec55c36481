/*
 * Checks the old and new passwords entered on the form and passes both to
 * ChangePassPersenter.changePass; results come back through the ChangePassView callbacks. The
 * checks run in the order old, new, connectivity, and stop at the first failure with a toast. On
 * success the server message is shown and the screen closes. On loginOut the stored session is
 * cleared and the user is sent to LoginRegistActivity in a fresh task.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.ChangePassPersenter;
import com.dortelor.quduixiang.ui.view.ChangePassView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.leaf.library.StatusBarUtil;

/**
 * Change the login password: the old and the new one go to ChangePassPersenter (changePwd).
 */
public class EditLogPassActivity extends BaseActivity<ChangePassView, ChangePassPersenter> implements ChangePassView {

    private EditText etOldPass;
    private EditText etNewPass;

    @Override
    protected ChangePassPersenter createPresenter() {
        return new ChangePassPersenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_edit_log_pass;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        etOldPass = (EditText) findViewById(R.id.et_old_pass);
        etNewPass = (EditText) findViewById(R.id.et_new_pass);
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so spaces at either end are not sent, and a field
                // holding only spaces is treated as empty.
                String oldPass = etOldPass.getText().toString().trim();
                String newPass = etNewPass.getText().toString().trim();
                if (TextUtils.isEmpty(oldPass)) {
                    T.showShort(EditLogPassActivity.this, "请输入原密码");
                } else if (TextUtils.isEmpty(newPass)) {
                    T.showShort(EditLogPassActivity.this, "请输入新密码");
                } else if (AppUtils.isConnected(EditLogPassActivity.this)) {
                    // Both values reach the presenter exactly as trimmed above.
                    mPresenter.changePass(oldPass, newPass);
                } else {
                    T.showShort(EditLogPassActivity.this, "未连接网络");
                }
            }
        });
    }

    @Override
    public void changePassSuccess(CodeBean model) {
        T.showShort(this, model.message);
        // The screen closes only on success; changePassFail leaves the fields filled so the user
        // can try again.
        finish();
    }

    @Override
    public void changePassFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(this, LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // finish() follows the task-clearing start of the login screen.
        finish();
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
