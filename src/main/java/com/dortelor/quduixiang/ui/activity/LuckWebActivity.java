/*
 * Shows the lucky draw page. initData asks the presenter for the draw address, and Success loads
 * it into the WebView. A WebChromeClient feeds the page's progress to the bar and its title to the
 * top bar, through the getProgressBar and setTitle methods of CommonWebView. With no network
 * nothing is requested and the WebView stays empty. When the session has expired, loginOut clears
 * the stored session and opens LoginRegistActivity in a new, cleared task.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.AboutUsBean1;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.CreditCardDetailPresenter;
import com.dortelor.quduixiang.ui.view.CommonWebView;
import com.dortelor.quduixiang.ui.view.CreditCardDetailView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

/**
 * The lucky draw: a web page whose address the server gives. The page's loading progress and its
 * title show in the top bar.
 */
public class LuckWebActivity extends BaseActivity<CreditCardDetailView, CreditCardDetailPresenter> implements CreditCardDetailView, CommonWebView {

    private TextView tvTitle;
    private ProgressBar progressBar;
    private WebView webLuck;

    @Override
    protected CreditCardDetailPresenter createPresenter() {
        return new CreditCardDetailPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_luck_web;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("幸运抽奖");
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webLuck = (WebView) findViewById(R.id.web_luck);
        // UTF-8 is used to decode pages that declare no charset of their own.
        webLuck.getSettings().setDefaultTextEncodingName("utf-8");
        // Links and the draw form open in this WebView, not in a browser.
        webLuck.setWebViewClient(new WebViewClient());
        webLuck.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar follows each step, so a value of 40 shows it at 40. Only 100 hides it,
                // and it shows again when a new page starts loading at a lower value.
                getProgressBar().setProgress(newProgress);
                getProgressBar().setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Inside this anonymous class, setTitle(String) resolves to this activity's
                // overload rather than Activity.setTitle(CharSequence). The page title therefore
                // replaces "幸运抽奖" in the top bar, not the window title.
                setTitle(title);
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Without a connection only the toast shows, and no draw page is loaded.
        if (AppUtils.isConnected(this)) {
            mPresenter.getLuckDate();
        } else {
            T.showShort(this, "未连接网络");
        }
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void Success(AboutUsBean1 model) {
        // result.url is the draw page address the server sent.
        webLuck.loadUrl(model.result.url);
    }

    @Override
    public void Fail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        // The session is blanked before LoginRegistActivity opens, so the login screen starts from
        // a logged-out state.
        clearSp();
        Intent intent = new Intent();
        intent.setClass(this, LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Sets the same keys that LoginRegistActivity.loginSuccess writes, each to an empty string,
     * and sets isLogin to false.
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
