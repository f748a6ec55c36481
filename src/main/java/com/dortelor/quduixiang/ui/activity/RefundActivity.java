/*
 * Deposit refund screen. initData asks the presenter for the deposit text; getSuccess shows it and
 * reveals the submit button, and getFail shows the error in the same text view. Submitting calls
 * refund: success shows the server message and closes the screen, while failure only shows a
 * toast. loginOut resets the stored session and opens the login screen.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.RefundBean;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.RefundPersenter;
import com.dortelor.quduixiang.ui.view.RefundView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

/**
 * Deposit refund: shows the server's text about the deposit; the refund button appears only when
 * there is a deposit to ask back.
 */
public class RefundActivity extends BaseActivity<RefundView, RefundPersenter> implements RefundView {

    private TextView tvContent;
    /**
     * Made visible only in getSuccess; nothing in this class hides it again.
     */
    private View btSubmit;

    @Override
    protected RefundPersenter createPresenter() {
        return new RefundPersenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_refund;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("押金退款");
        tvContent = (TextView) findViewById(R.id.tv_content);
        btSubmit = findViewById(R.id.bt_submit);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the tap only shows a toast and sends nothing.
                if (AppUtils.isConnected(RefundActivity.this)) {
                    mPresenter.refund();
                } else {
                    T.showShort(RefundActivity.this, "未连接网络");
                }
            }
        });
    }

    @Override
    public void initData() {
        if (AppUtils.isConnected(this)) {
            mPresenter.getDeatil();
        } else {
            T.showShort(this, "未连接网络");
        }
    }

    @Override
    public void getSuccess(RefundBean model) {
        tvContent.setText(model.message);
        btSubmit.setVisibility(View.VISIBLE);
    }

    @Override
    public void getFail(String error) {
        // The error replaces the deposit text, so it stays on screen instead of vanishing like a
        // toast.
        tvContent.setText(error);
    }

    @Override
    public void refundSuccess(CodeBean model) {
        T.showShort(this, model.message);
        // Closing after success keeps the button from sending a second refund request.
        finish();
    }

    @Override
    public void refundFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(this, LoginRegistActivity.class);
        // CLEAR_TASK with NEW_TASK empties the task, so Back on the login screen leaves the app
        // instead of returning here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * isLogin false plus empty profile strings, the token among them, leave no session for the
     * next screen to use.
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
