/*
 * Shows one of several agreement or policy pages in a WebView. initView reads the "type" extra,
 * sets the bar title from it and configures the WebView. initData then asks the presenter for that
 * type's page when the device is online, and upSuccess loads the returned URL. Links clicked
 * inside the page open in the same WebView. loginOut resets the stored login keys and restarts at
 * LoginRegistActivity, and the back row closes the screen.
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
import com.dortelor.quduixiang.ui.presenter.ProtocolPersenter;
import com.dortelor.quduixiang.ui.view.ProtocolView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.IconFontTextView;

public class ProcotolActivity extends BaseActivity<ProtocolView, ProtocolPersenter> implements ProtocolView {
    IconFontTextView tvReturn;
    RelativeLayout rlBack;
    TextView tvTitle;
    IconFontTextView tvOther;
    TextView tvRight;
    RelativeLayout rlRight;
    RelativeLayout rlTopbarLayout;
    WebView webAboutUs;
    /**
     * Holds the "type" extra, "0" to "4". It is set in initView and reused by initData for the
     * request, so initView has to run first.
     */
    private String type;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_procotol;
    }

    @Override
    protected ProtocolPersenter createPresenter() {
        return new ProtocolPersenter();
    }


    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        super.initView();
        type = getIntent().getStringExtra("type");

        // Values outside "0" to "4" leave the title text unchanged.
        if (type.equals("0")) {
            tvTitle.setText("隐私政策");
        } else if (type.equals("1")){
            tvTitle.setText("用户协议");
        }else if (type.equals("2")){
            tvTitle.setText("注册协议");
        }else if (type.equals("3")){
            tvTitle.setText("押金升级协议");
        }else if (type.equals("4")){
            tvTitle.setText("自助兑换协议");
        }
        WebSettings ws = webAboutUs.getSettings();
        ws.setAllowFileAccess(true); // 允许访问文件
        // The later SINGLE_COLUMN call replaces this layout setting, because each call overwrites
        // the previous one.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 不允许同时弹出多个窗口
        ws.setSupportMultipleWindows(false);
        ws.setGeolocationEnabled(true);
        // App cache, database and geolocation data go into private app directories created by
        // getDir.
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        ws.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        ws.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
        ws.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE)
                .getPath());
        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);

        ws.setJavaScriptEnabled(true);
		// A wide viewport with overview mode lets a page that declares its own width open zoomed
		// out to fit the screen.
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);

		/* 设置是可以支持缩放 */
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        ws.setDisplayZoomControls(false);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webAboutUs.setVerticalScrollBarEnabled(false); // 垂直不显示
        webAboutUs.setVerticalScrollbarOverlay(false);
        webAboutUs.setHorizontalScrollBarEnabled(false); // 水平不显示
        webAboutUs.setHorizontalScrollbarOverlay(false);

        // The marker is appended to the stock user agent, so servers still receive the normal
        // browser string with ";qukandian" after it.
        ws.setUserAgentString(ws.getUserAgentString() + ";qukandian");

        webAboutUs.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing the link to another app.
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;// true表示此事件在此处被处理
            }


        });
    }

    @Override
    public void initData() {
        super.initData();
        // When offline, no request is made and the WebView stays blank. Nothing on this screen
        // retries later.
        if (AppUtils.isConnected(this)) {
            // 0.隐私政策 1.用户协议 2.注册协议
            mPresenter.getDate(type);
        } else {
            T.showShort(this, "未连接网络");
        }
    }

    @Override
    public void upSuccess(AboutUsBean aboutUsBean) {

        // The page address comes from result.url of the presenter's response.
        webAboutUs.loadUrl(aboutUsBean.result.url);
    }

    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent it = new Intent();
        it.setClass(this, LoginRegistActivity.class);
        // Clearing the task removes this screen, so the user cannot go back to it from the login
        // screen.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
    }

    @Override
    public void upFail(String msg) {

    }

    /**
     * 清楚本地存储
     */
    private void clearSp() {
        // Same reset as elsewhere: keys are set to false or "" rather than removed.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Bound to the back row. It closes the screen without returning any result.
     */
    public void onViewClicked() {
        finish();
    }
}
