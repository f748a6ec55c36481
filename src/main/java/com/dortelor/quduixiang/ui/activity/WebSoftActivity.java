/*
 * Article page. initView reads url, title and des from the intent, shows the title and loads the
 * url with a progress bar. The right-hand button opens ShareDialog, whose two icons share a link
 * card built from the same three extras to WeChat friends or to Moments. The Moments path first
 * copies the title to the clipboard, and mUMShareListener turns the share outcome into toasts.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.leaf.library.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.dialog.ShareDialog;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.CommonWebView;
import com.dortelor.quduixiang.util.T;

/**
 * 软文详情: 显示文章页面(extras url、title、des),可分享给好友或朋友圈,分享朋友圈前复制标题。
 */
public class WebSoftActivity extends BaseActivity implements CommonWebView {
    private ProgressBar pbWeb;
    /**
     * url, title and des are read once in initView and reused by share, so the shared card matches
     * the page that was opened.
     */
    private String url;
    private String title;
    private String des;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_soft;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        super.initView();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        des = getIntent().getStringExtra("des");
        // Calls the String setTitle below, which writes tv_title.
        setTitle(title);
        ((TextView) findViewById(R.id.tv_right)).setText("分享");
        pbWeb = (ProgressBar) findViewById(R.id.pb_web);
        WebView webView = (WebView) findViewById(R.id.web_soft);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links opening in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                getProgressBar().setProgress(newProgress);
                getProgressBar().setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each tap of the share button.
                ShareDialog dialog = new ShareDialog(WebSoftActivity.this, R.style.CustomLoadingDialog);
                dialog.show();
                dialog.ivWeChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        share(SHARE_MEDIA.WEIXIN);
                    }
                });
                dialog.ivWeChatCircle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The title goes to the clipboard before sharing, so it can be pasted as
                        // the Moments text.
                        ClipboardManager cbl = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cbl.setText(title);
                        Toast.makeText(WebSoftActivity.this, "标题复制成功", Toast.LENGTH_LONG).show();
                        share(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                });
            }
        });
    }

    /**
     * Builds a link card with the url as target, the title, the app icon as thumbnail and des as
     * description. The platform argument picks friends or Moments.
     */
    private void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(this, R.mipmap.icon));
        web.setDescription(des);
        new ShareAction(this).setPlatform(platform).setListenerList(mUMShareListener).withMedia(web).share();
    }

    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            T.showShort(WebSoftActivity.this, "正在打开应用");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            T.showShort(WebSoftActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Only the not-installed error gets a message; any other error ends without one.
            if (throwable.toString().contains("没有安装应用")) {
                T.showShort(WebSoftActivity.this, "未安装应用");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            T.showShort(WebSoftActivity.this, "取消分享");
        }
    };

    /**
     * Part of CommonWebView; the progress callback reaches the bar through it.
     */
    @Override
    public ProgressBar getProgressBar() {
        return pbWeb;
    }

    @Override
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }
}
