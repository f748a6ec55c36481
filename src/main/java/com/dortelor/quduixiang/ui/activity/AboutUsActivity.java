/*
 * Shows an about page in a WebView whose address comes from the presenter. initData asks the
 * presenter for data only when a network connection is present, and a successful reply arrives in
 * upSuccess, which loads the returned url. loginOut wipes the stored session keys and restarts on
 * LoginRegistActivity in a fresh task. The view fields are filled by ButterKnife.bind in onCreate,
 * so initView and upSuccess need that call to have run first.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.AboutUsBean;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.AboutUsPersenter;
import com.dortelor.quduixiang.ui.view.AboutusView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.IconFontTextView;

public class AboutUsActivity extends BaseActivity<AboutusView, AboutUsPersenter> implements AboutusView {

    IconFontTextView tvReturn;
    /**
     * Filled by the binder and nulled again on unbind. The back row's click is routed to
     * onViewClicked by the binder's listener, not by code in this class.
     */
    RelativeLayout rlBack;
    TextView tvTitle;
    IconFontTextView tvOther;
    RelativeLayout rlTopbarLayout;
    WebView webAboutUs;

    @Override
    protected AboutUsPersenter createPresenter() {
        return new AboutUsPersenter();
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("关于我们");

        WebSettings webSettings = webAboutUs.getSettings();
        webSettings.setAllowFileAccess(true);
        // Later calls replace earlier ones, so the SINGLE_COLUMN call further down is the layout
        // algorithm that takes effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation storage go into app-private directories, which getDir
        // creates when they are absent.
        webSettings.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //启用支持javascript
        // setJavaScriptEnabled(true)表示设置WebView支持JavaScript。设置是否允许WebView使用JavaScript。
        //默认值是false。
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webAboutUs.setVerticalScrollBarEnabled(false);
        webAboutUs.setVerticalScrollbarOverlay(false);
        webAboutUs.setHorizontalScrollBarEnabled(false);
        webAboutUs.setHorizontalScrollbarOverlay(false);

        //设置User-Agent
        webSettings.setUserAgentString(webSettings.getUserAgentString()+";qukandian");
        //链接在当前WebView中打开
        webAboutUs.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loading the url in the same view and returning true keeps link taps inside this
                // WebView instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        if (AppUtils.isConnected(this)) {
            mPresenter.getDate();
        } else {
            T.showShort(this, "未连接网络");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void upSuccess(AboutUsBean data) {
        // Loads whatever url the response's result carries, subject to the WebViewClient set up in
        // initView.
        webAboutUs.loadUrl(data.result.url);
    }

    @Override
    public void upFail(String msg) {

    }

    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(AboutUsActivity.this, LoginRegistActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so pressing back on
        // the login screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    /**
     * Resets the session by writing false and empty strings over each key rather than removing
     * them, so later reads see empty values, not missing ones.
     */
    private void clearSp(){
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

    public void onViewClicked() {
        finish();
    }
}
