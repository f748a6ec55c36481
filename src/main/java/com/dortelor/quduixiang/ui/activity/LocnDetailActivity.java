/*
 * Opens a loan product's page. initData sends the product id from the "oemId" extra to the
 * presenter, and Success loads the address it returns into the WebView. initView sets up the
 * WebView first, so the page runs with scripts and DOM storage on and its links stay inside the
 * app. When the session has expired, loginOut clears the stored user and sends the user to
 * LoginRegistActivity in a fresh task.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.AboutUsBean1;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.CreditCardDetailPresenter;
import com.dortelor.quduixiang.ui.view.CreditCardDetailView;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

/**
 * One loan product ("oemId"): loan/detail gives its page, with the application form, shown here.
 */
public class LocnDetailActivity extends BaseActivity<CreditCardDetailView, CreditCardDetailPresenter> implements CreditCardDetailView {

    TextView tvTitle;
    WebView webView;

    @Override
    protected CreditCardDetailPresenter createPresenter() {
        return new CreditCardDetailPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.web_view);
        // No chrome client reports progress here, so the bar in the shared layout stays hidden.
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        tvTitle.setText("产品详情");
        WebSettings webSettings = webView.getSettings();
        // Scripts and DOM storage are on so the page's application form can run inside the
        // WebView.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link loads in this same view, and returning true keeps navigation out of an
                // external browser.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // A missing "oemId" extra reaches the presenter as null.
        mPresenter.getLoanDate(getIntent().getStringExtra("oemId"));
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
    public void Success(AboutUsBean1 aboutUsBean1) {
        // result.url is the product page address the server returned.
        webView.loadUrl(aboutUsBean1.result.url);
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
        intent.setClass(LocnDetailActivity.this, LoginRegistActivity.class);
        // The new, cleared task drops this screen and everything under it, so back cannot return
        // to pages of the logged-out user.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Blanks every session key that LoginRegistActivity.loginSuccess writes and sets isLogin to
     * false, so later screens read a logged-out user.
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
