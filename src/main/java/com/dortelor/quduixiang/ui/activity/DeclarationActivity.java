/*
 * Takes an exchange code typed by the user and submits it, with the static category_id, through
 * DeclaPresenter.sendCode. The code must be non-empty after trimming and the device must be
 * online; otherwise a toast explains why nothing was sent. A successful reply shows the server
 * message and closes the screen. A loginOut callback wipes the stored session and restarts at
 * LoginRegistActivity.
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
import com.dortelor.quduixiang.ui.presenter.DeclaPresenter;
import com.dortelor.quduixiang.ui.view.DeclaView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.leaf.library.StatusBarUtil;

/**
 * Manual declaration: the exchange code of the product chosen on the product detail screen, whose
 * CodeAdapter chips set category_id (a product_id).
 */
public class DeclarationActivity extends BaseActivity<DeclaView, DeclaPresenter> implements DeclaView {

    /**
     * Static, so it outlives any single instance and holds the last value assigned from outside;
     * it is read only when submit is tapped and is sent as it stands.
     */
    public static String category_id;

    private EditText etCode;

    @Override
    protected DeclaPresenter createPresenter() {
        return new DeclaPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_declaration;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("人工报单");
        etCode = (EditText) findViewById(R.id.et_code);
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so input made only of spaces counts as empty.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    T.showShort(DeclarationActivity.this, "请输入兑换码");
                } else if (AppUtils.isConnected(DeclarationActivity.this)) {
                    // category_id is read at tap time, so a value assigned after this screen
                    // opened is the one sent.
                    mPresenter.sendCode(category_id, code);
                } else {
                    T.showShort(DeclarationActivity.this, "未连接网络");
                }
            }
        });
    }

    @Override
    public void getDateSuccess(CodeBean model) {
        T.showShort(this, model.message);
        // The screen closes only on success; getDateFail keeps it open with the input intact, so
        // the user can submit again.
        finish();
    }

    @Override
    public void getDateFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(DeclarationActivity.this, LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // NEW_TASK with CLEAR_TASK clears the task, removing this screen without a finish() call.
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
