/*
 * Shows one card's picture, fetches the link used for applying, and opens that link in
 * BanliDetailActivity when the apply button is tapped. The image URL comes straight from the
 * "ivurl" extra, while initData asks CreditCardDetailPresenter for data keyed by the
 * "stationChannelId" extra. Success stores result.url in a field that the apply click reads later,
 * so the link used is the one from the most recent reply.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.manager.ImageLoaderManager;
import com.dortelor.quduixiang.model.AboutUsBean1;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.CreditCardDetailPresenter;
import com.dortelor.quduixiang.ui.view.CreditCardDetailView;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

/**
 * One card: its detail image ("ivurl") and, once creditcard/detail has given the application
 * page of "stationChannelId", the apply button that opens that page in BanliDetailActivity.
 */
public class CreditCardDetailActivity extends BaseActivity<CreditCardDetailView, CreditCardDetailPresenter> implements CreditCardDetailView {

    TextView tvTitle;
    ImageView ivCard;
    TextView tvApply;
    /**
     * Null until Success runs; the apply click passes whatever value it holds at tap time as the
     * "url" extra.
     */
    private String url;

    @Override
    protected CreditCardDetailPresenter createPresenter() {
        return new CreditCardDetailPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_credit_card_detail;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivCard = (ImageView) findViewById(R.id.iv_card);
        tvApply = (TextView) findViewById(R.id.tv_apply);
        tvTitle.setText("信用卡详情");
        // Image loading starts here in initView and does not depend on the detail request.
        ImageLoaderManager.LoadImage(this, getIntent().getStringExtra("ivurl"), ivCard);
    }

    @Override
    public void initData() {
        // No connectivity check is made here; a failed request only shows a toast through Fail.
        mPresenter.getDate(getIntent().getStringExtra("stationChannelId"));
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built when the button is tapped, so it carries the current url value, not one
                // captured when the listener was set.
                Intent intent = new Intent();
                intent.setClass(CreditCardDetailActivity.this, BanliDetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void Success(AboutUsBean1 aboutUsBean1) {
        // Only the URL is kept from the reply, and no view changes here, so the apply button looks
        // the same before and after the reply arrives.
        url = aboutUsBean1.result.url;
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
        intent.setClass(CreditCardDetailActivity.this, LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // finish() is also called after the login screen is started.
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
