/*
 * Shows the page named by the "url" extra in a WebView set up for JavaScript, DOM storage, caching
 * and pinch zoom, and keeps all navigation inside that WebView. When a page asks for a file,
 * MyChromeWebClient stores the WebView's callback in mUploadMessage or mUploadCallbackAboveL and
 * calls takePhoto, which offers camera or gallery. The picked image returns through
 * onActivityResult under PHOTO_REQUEST, which answers the stored callback and nulls it. Dismissing
 * the dialog instead answers null through ReOnCancelListener. The callback fields and imageUri are
 * the state the dialog and the result handlers share.
 */
package com.dortelor.quduixiang.ui.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.widget.IconFontTextView;

import java.io.File;

public class BanliDetailActivity extends BaseActivity {

    /**
     * Package-private so BanliDetailActivity$$ViewBinder can set them; they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    IconFontTextView tvReturn;
    RelativeLayout rlBack;
    TextView tvTitle;
    IconFontTextView tvOther;
    TextView tvRight;
    RelativeLayout rlRight;
    ImageView ivRight;
    RelativeLayout rlRightShare;
    RelativeLayout rlTopbarLayout;
    WebView webAboutUs;

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("办理详情");
        WebSettings webSettings = webAboutUs.getSettings();

        webSettings.setAllowFileAccess(true);
        // The SINGLE_COLUMN call further down replaces this layout algorithm, because the last
        // value set is the one used.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportMultipleWindows(false);

        webSettings.setGeolocationEnabled(true);
        // Long.MAX_VALUE leaves the app cache effectively uncapped. getDir creates each
        // app-private directory if it is missing, so these paths exist before any page loads.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE)
                .getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 打开js支持
        webSettings.setJavaScriptEnabled(true);
        // 设置是否允许 JavaScript 打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport together with overview mode lays a page out at its declared viewport
        // width, then scales it down to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 支持缩放, 默认为true。是下面那个的前提。
        webSettings.setSupportZoom(true);
        // 设置内置的缩放控件。 若为false， 则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        // 默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        //增加 适应webview去显示网页
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webAboutUs.setVerticalScrollBarEnabled(false); //垂直不显示
        webAboutUs.setVerticalScrollbarOverlay(false);
        webAboutUs.setHorizontalScrollBarEnabled(false);//水平不显示
        webAboutUs.setHorizontalScrollbarOverlay(false);
        // Appends ";qukandian" to the stock user agent, so every request from this WebView carries
        // that suffix and the server can tell it apart from an ordinary browser.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";qukandian");

        webAboutUs.setWebChromeClient(new MyChromeWebClient());
        // Loading the URL and returning true keeps every link inside this WebView instead of
        // handing it to another app.
        webAboutUs.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // The page address comes only from the "url" extra.
        String url = getIntent().getStringExtra("url");
        webAboutUs.loadUrl(url);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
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
    public void initListener() {

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Turns every file request from a page into the camera-or-gallery dialog; the entry point the
     * WebView calls decides which callback field is filled.
     */
    public class MyChromeWebClient extends WebChromeClient {

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.d("openFileChoose", "openFileChoose(ValueCallback<Uri> uploadMsg)");
            mUploadMessage = uploadMsg;
            takePhoto();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            Log.d("openFileChoose", "openFileChoose( ValueCallback uploadMsg, String acceptType )");
            mUploadMessage = uploadMsg;
            takePhoto();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.d("openFileChoose", "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadMessage = uploadMsg;
            takePhoto();
        }

        /**
         * Returning true tells the WebView that the app now owns uploadMsg and will answer it,
         * here through onActivityResultAboveL or ReOnCancelListener. fileChooserParams is ignored,
         * so a page asking for other file types still gets the image dialog.
         */
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> uploadMsg,
                                         FileChooserParams fileChooserParams) {
            Log.d("openFileChoose", "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            mUploadCallbackAboveL = uploadMsg;
            takePhoto();
            return true;
        }
    }

    /**
     * Runs when the dialog is dismissed without a choice, such as by Back or a touch outside it.
     * It answers each pending callback with null, which releases the page's file input so it can
     * be used again.
     */
    private class ReOnCancelListener implements android.content.DialogInterface.OnCancelListener {
        @Override
        public void onCancel(android.content.DialogInterface dialog) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }


    /**
     * The camera and gallery intents share this code. The result handlers tell them apart only by
     * whether the returned Intent carries data.
     */
    private int PHOTO_REQUEST = 10000;//自定义请求码
    /**
     * Set only on the camera path. The result handlers fall back to it when the returned Intent
     * has no data, which is the camera case because the photo is written to EXTRA_OUTPUT.
     */
    private Uri imageUri;
    private final static int FILE_CHOOSER_RESULT_CODE = 1;// 表单的结果回调
    /**
     * Pending single-Uri callback; it is non-null from the chooser request until it is answered or
     * cancelled.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending Uri-array callback filled by onShowFileChooser; onActivityResult answers this one
     * first when it is set.
     */
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    public final static int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;// 表单的结果回调

    /**
     * Picking an item starts another activity under PHOTO_REQUEST, and backing out goes to
     * ReOnCancelListener, so the pending callback is answered either way.
     */
    private void takePhoto() {

        AlertDialog.Builder builder = new AlertDialog.Builder(BanliDetailActivity.this);
        builder.setTitle("选择");
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setItems(new CharSequence[]
                        {"相机", "相册"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            //设置拍照存放图片的路径
                            File imageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                            imageUri = Uri.fromFile(imageFile);
                            //在7.0中需要用到FileProvide
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                imageUri = FileProvider.getUriForFile(BanliDetailActivity.this,
                                        "com.ib.android.fileprovider", imageFile);
                            } else {
                                imageUri = Uri.fromFile(imageFile);
                            }
                            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            //指定拍照到自定义路径
                            it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(it, PHOTO_REQUEST);
                        } else {
                            // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks only for images that
                            // can be opened as a stream, and the chooser lets the user pick which
                            // app supplies one.
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.addCategory(Intent.CATEGORY_OPENABLE);
                            i.setType("image/*");
                            startActivityForResult(Intent.createChooser(i, "File Browser"), PHOTO_REQUEST);
                        }
                    }
                });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returns early when no callback is waiting. The single-Uri callback receives null on
        // cancel, else intent.getData(), or imageUri when no data comes back (the camera).
        if (requestCode == PHOTO_REQUEST) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            Uri result = null;
            if (resultCode == RESULT_OK) {
                result = intent == null || intent.getData() == null ? imageUri : intent.getData();
            }

            // When both callbacks are set, only the array one is answered here, and that path
            // builds its own value from intent rather than using result.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Cancel gives null. OK with no Intent, or one with no data and no clip items, gives imageUri.
     * Otherwise the clip items are used, but a non-null data string replaces them with one Uri. The
     * callback is cleared after it is answered.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != PHOTO_REQUEST || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            // && binds tighter than ||, so this reads: no Intent at all, or an Intent with neither
            // a data string nor clip data.
            if (intent == null || intent.getDataString() == null && intent.getClipData() == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Clip data carries multiple picks; with three items, results holds three Uris in
                // pick order.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces any clip results, so one picked image yields a single Uri
                // even when clip data is also present.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // results stays null on cancel, which the WebView takes as no file chosen.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;

    }
}
