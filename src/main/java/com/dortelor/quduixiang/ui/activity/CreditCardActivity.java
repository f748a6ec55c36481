/*
 * Shows the credit cards from CreditCardPresenter in a vertical RecyclerView, using the
 * activity_loan layout. initData starts a single request; getDateSuccess installs a new
 * CreditCardAdapter over the result, and each failure callback shows its message as a toast. A
 * loginOut callback clears the stored session, starts LoginRegistActivity in a cleared task and
 * finishes this screen.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.CreditCardBean;
import com.dortelor.quduixiang.model.NormalBean;
import com.dortelor.quduixiang.ui.adapter.CreditCardAdapter;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.CreditCardPresenter;
import com.dortelor.quduixiang.ui.view.CreditCardView;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

/**
 * The credit cards on offer (the loan screen's layout); a card opens CreditCardDetailActivity.
 */
public class CreditCardActivity extends BaseActivity<CreditCardView, CreditCardPresenter> implements CreditCardView {

    TextView tvTitle;
    /**
     * Gets its LinearLayoutManager in initView; it has no adapter until getDateSuccess runs.
     */
    RecyclerView recCreditCard;

    @Override
    protected CreditCardPresenter createPresenter() {
        return new CreditCardPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_loan;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recCreditCard = (RecyclerView) findViewById(R.id.rec_credit_card);
        tvTitle.setText("信用卡");
        recCreditCard.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // No connectivity check is made before the request; any failure is reported through
        // getDateFail.
        mPresenter.getDate();
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getDateSuccess(CreditCardBean creditCardBean) {
        // Each reply replaces the whole adapter, which is handed creditCardBean.result as its
        // list.
        recCreditCard.setAdapter(new CreditCardAdapter(this, creditCardBean.result));
    }

    @Override
    public void getDateFail(String msg) {
        T.showShort(this, msg);
    }

    /**
     * Success and Fail only show a toast; neither one changes the list.
     */
    @Override
    public void Success(NormalBean normalBean) {
        T.showShort(this, normalBean.message);
    }

    @Override
    public void Fail(String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(CreditCardActivity.this, LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // finish() is called in addition to the task-clearing flags, so this instance ends
        // explicitly.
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
