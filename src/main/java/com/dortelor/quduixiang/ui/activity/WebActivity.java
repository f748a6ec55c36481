/*
 * Loads the "url" extra into a WebView with JavaScript and DOM storage enabled. The WebViewClient
 * keeps link taps inside the same view. The WebChromeClient drives the progress bar and replaces
 * the first title, "消息详情", with the page's own title, through the CommonWebView methods
 * getProgressBar and setTitle.
 */
package com.dortelor.quduixiang.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.CommonWebView;

/**
 * Shows the page of the "url" extra, with a progress bar while it loads; the page title becomes
 * the screen title. No presenter.
 */
public class WebActivity extends BaseActivity implements CommonWebView {

    TextView tvTitle;
    ProgressBar progressBar;
    WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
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
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView = (WebView) findViewById(R.id.web_view);
        tvTitle.setText("消息详情");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                getProgressBar().setProgress(newProgress);
                // At 100 the bar is hidden; any later progress below 100 shows it again.
                getProgressBar().setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Resolves to the String overload below, so the title lands in tv_title and not in
                // the window title.
                setTitle(title);
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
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
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Overload taking a String, required by CommonWebView; the Activity's own
     * setTitle(CharSequence) is left as it is.
     */
    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
