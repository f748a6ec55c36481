/*
 * Shows a banner of invite posters fetched through the presenter, and lets the user share the
 * current poster to WeChat chat or Moments or save it to the photo album. getDateSuccess stores
 * the response and fills urlList from it in the same order, so one banner index selects both the
 * image URL and the QR text. Each share or save tap loads that image with Picasso and fills an
 * off-screen poster layout with it, a masked phone number and a QR code. createBitmap3 then
 * renders that layout to a bitmap, which goes either to the share SDK or to addPictureToAlbum.
 * EventBus registration and view binding last from onCreateView to onDestroyView.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.dialog.ShareDialog;
import com.dortelor.quduixiang.model.InviteBean;
import com.dortelor.quduixiang.ui.activity.BindIdNamePhoneActivity;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.base.BaseFragment;
import com.dortelor.quduixiang.ui.presenter.InvitePresenter;
import com.dortelor.quduixiang.ui.view.InviteView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.QrCodeUtil;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.BannerViewPager;
import com.dortelor.quduixiang.widget.MessageWrap;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements InviteView so the presenter can call back getDateSuccess, getDateFail and loginOut.
 */
public class InviteFragment extends BaseFragment<InviteView, InvitePresenter> implements InviteView {

    BannerViewPager bannerView;
    TextView tvShare;
    TextView tvSave;

    /**
     * Set by getDateSuccess; the poster callbacks read result.get(index).description from it for
     * the QR code, so it must be the same list that built urlList.
     */
    public InviteBean inviteBean;
    /**
     * Image URLs of inviteBean.result in list order, rebuilt on each successful load, so position
     * i here and in inviteBean.result is the same entry.
     */
    List<String> urlList;
    /**
     * Picasso keeps only a weak reference to a Target, so the one being loaded is held here until
     * its bitmap arrives; otherwise it may be collected and the share or save never happens.
     */
    private Target target;

    public static InviteFragment newInstance() {
        return new InviteFragment();
    }


    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter();
    }


    /**
     * Loads only when connected; offline it just shows a toast, and nothing retries until an
     * updateinvit event arrives.
     */
    @Override
    public void initData() {
        if (AppUtils.isConnected(getContext())) {
            mPresenter.getIndexDate();
        } else {
            T.showShort(getContext(), "未连接网络");
        }
    }

    @Override
    public void getDateSuccess(InviteBean inviteBean) {
        // Stored before the banner is built, because the click handlers look entries up by the
        // banner's current index.
        this.inviteBean = inviteBean;
        initBanner(inviteBean.result);
    }


    /**
     * Copies each entry's img into a fresh urlList, replacing any previous one, then configures
     * the banner with both the URLs and the full entries; finishConfig ends the chained setup.
     */
    private void initBanner(List<InviteBean.ResultBean> list) {
        urlList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            urlList.add(list.get(i).img);
        }
        bannerView.initBanner(urlList, true, list)
                .addPageMargin(2, 44)
                .addRoundCorners(8)
                .finishConfig();
    }

    @Override
    public void getDateFail(String eMsg) {

    }

    /**
     * Clears the stored session, then starts the login screen in a new task with CLEAR_TASK, which
     * removes the existing activities so Back cannot return to a logged-in screen.
     */
    @Override
    public void loginOut() {
        clearSp();
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Sets the login flag to false and each listed user key to an empty string; keys not listed
     * stay as they were. Share and save check the mobile key, so afterwards they send the user to
     * the bind screen.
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

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_invite;
    }



    /**
     * Binding follows super so the view exists; bannerView, tvShare and tvSave are then set before
     * any click, or an event-triggered reload reaching initBanner, can use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView; a recreated view registers again.
        EventBus.getDefault().unregister(this);
        // A poster still loading is dropped with the view: its callback needs the views and the
        // context.
        Picasso.with(getContext()).cancelRequest(target);
        ButterKnife.unbind(this);
    }

    /**
     * Both bound text views land here. Each action first needs a stored mobile number; without one
     * it shows a prompt and opens the bind screen. With one, share opens a dialog whose two icons
     * each build a poster, and save builds the poster and writes it to the album.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                if (TextUtils.isEmpty(SpUtils.getInstance().getString("mobile", ""))) {
                    T.showShort(getContext(), "请先绑定手机号");
                    Intent intent = new Intent();
                    intent.setClass(getContext(), BindIdNamePhoneActivity.class);
                    startActivity(intent);
                } else {
                    final ShareDialog shareDialog = new ShareDialog(getContext(), R.style.CustomLoadingDialog);
                    shareDialog.show();
                    // Chat icon: every tap builds a new poster from scratch, and assigning the
                    // Target to the field keeps it reachable while Picasso loads.
                    shareDialog.ivWeChat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppUtils.isConnected(getContext())) {
                                // Inflated with no parent and never attached; it serves only as
                                // the poster template that createBitmap3 measures and draws.
                                final View viewBitmap = LayoutInflater.from(getContext()).inflate(R.layout.banner_img_layout_1, null, false);
                                final ImageView ivTop = viewBitmap.findViewById(R.id.img);
                                final ImageView ivCode = viewBitmap.findViewById(R.id.iv_code);
                                final TextView tvTjr = viewBitmap.findViewById(R.id.tv_invite);
                                // The page is captured at tap time, so the poster matches the page
                                // shown then even if the banner moves before the image arrives.
                                final int index = bannerView.currentIndex;
                                Picasso.with(getContext()).load(urlList.get(index)).into(target = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        ivTop.setImageBitmap(bitmap);
                                        String mobile = SpUtils.getInstance().getString("mobile", "");
                                        // Masks zero-based characters 4 to 6 of the stored number;
                                        // the length check guarantees all three exist. Example:
                                        // 12345678901 becomes 1234***8901. With a number of six
                                        // characters or fewer, the label keeps its layout text.
                                        if (!TextUtils.isEmpty(mobile) && mobile.length() > 6) {
                                            StringBuilder sb = new StringBuilder();
                                            for (int i = 0; i < mobile.length(); i++) {
                                                char c = mobile.charAt(i);
                                                if (i >= 4 && i <= 6) {
                                                    sb.append('*');
                                                } else {
                                                    sb.append(c);
                                                }
                                            }
                                            tvTjr.setText("推荐人" + ":" + sb.toString());
                                        }

                                        // Encodes the description of the same entry whose image
                                        // was loaded from urlList at this index.
                                        Bitmap qrCodeBtimap = QrCodeUtil.createQRCode(inviteBean.result.get(index).description);
                                        ivCode.setImageBitmap(qrCodeBtimap);
                                        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                                        // The screen's width and height become the poster's exact
                                        // size, so the shared or saved image has the screen's
                                        // pixel dimensions.
                                        int w = windowManager.getDefaultDisplay().getWidth();
                                        int h = windowManager.getDefaultDisplay().getHeight();
                                        Bitmap poster = createBitmap3(viewBitmap, w, h);
                                        UMImage image = new UMImage(getContext(), poster);
                                        // mUMShareListener turns start, success, cancel and
                                        // not-installed errors into toasts.
                                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                                                .setListenerList(mUMShareListener)//监听监听
                                                .withMedia(image)
                                                .share();
                                    }

                                    @Override
                                    public void onBitmapFailed(Drawable errorDrawable) {
                                        // A failed download only shows a toast; nothing is shared.
                                        T.showShort(getContext(), "分享失败");
                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                                    }
                                });

                            } else {
                                T.showShort(getContext(), "未连接网络");
                            }
                        }
                    });
                    // Same poster build as the chat icon; only the platform differs, WEIXIN_CIRCLE
                    // for Moments.
                    shareDialog.ivWeChatCircle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppUtils.isConnected(getContext())) {
                                final View viewBitmap = LayoutInflater.from(getContext()).inflate(R.layout.banner_img_layout_1, null, false);
                                final ImageView ivTop = viewBitmap.findViewById(R.id.img);
                                final ImageView ivCode = viewBitmap.findViewById(R.id.iv_code);
                                final TextView tvTjr = viewBitmap.findViewById(R.id.tv_invite);
                                final int index = bannerView.currentIndex;
                                Picasso.with(getContext()).load(urlList.get(index)).into(target = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        ivTop.setImageBitmap(bitmap);
                                        String mobile = SpUtils.getInstance().getString("mobile", "");
                                        if (!TextUtils.isEmpty(mobile) && mobile.length() > 6) {
                                            StringBuilder sb = new StringBuilder();
                                            for (int i = 0; i < mobile.length(); i++) {
                                                char c = mobile.charAt(i);
                                                if (i >= 4 && i <= 6) {
                                                    sb.append('*');
                                                } else {
                                                    sb.append(c);
                                                }
                                            }
                                            tvTjr.setText("推荐人" + ":" + sb.toString());
                                        }
                                        Bitmap qrCodeBtimap = QrCodeUtil.createQRCode(inviteBean.result.get(index).description);
                                        ivCode.setImageBitmap(qrCodeBtimap);
                                        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                                        int w = windowManager.getDefaultDisplay().getWidth();
                                        int h = windowManager.getDefaultDisplay().getHeight();
                                        Bitmap poster = createBitmap3(viewBitmap, w, h);
                                        UMImage image = new UMImage(getContext(), poster);
                                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                                .setListenerList(mUMShareListener)//监听监听
                                                .withMedia(image)
                                                .share();
                                    }

                                    @Override
                                    public void onBitmapFailed(Drawable errorDrawable) {
                                        T.showShort(getContext(), "分享失败");
                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                                    }
                                });

                            } else {
                                T.showShort(getContext(), "未连接网络");

                            }
                        }
                    });


                }
                break;
            case R.id.tv_save:
                // Saving makes the same mobile and network checks as sharing but skips the dialog.
                if (TextUtils.isEmpty(SpUtils.getInstance().getString("mobile", ""))) {
                    T.showShort(getContext(), "请先绑定手机号");
                    Intent intent = new Intent();
                    intent.setClass(getContext(), BindIdNamePhoneActivity.class);
                    startActivity(intent);
                } else {
                    if (AppUtils.isConnected(getContext())) {
                        final View viewBitmap = LayoutInflater.from(getContext()).inflate(R.layout.banner_img_layout_1, null, false);
                        final ImageView ivTop = viewBitmap.findViewById(R.id.img);
                        final ImageView ivCode = viewBitmap.findViewById(R.id.iv_code);
                        final TextView tvTjr = viewBitmap.findViewById(R.id.tv_invite);
                        final int index = bannerView.currentIndex;
                        Picasso.with(getContext()).load(urlList.get(index)).into(target = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                ivTop.setImageBitmap(bitmap);

                                String mobile = SpUtils.getInstance().getString("mobile", "");
                                if (!TextUtils.isEmpty(mobile) && mobile.length() > 6) {
                                    StringBuilder sb = new StringBuilder();
                                    for (int i = 0; i < mobile.length(); i++) {
                                        char c = mobile.charAt(i);
                                        if (i >= 4 && i <= 6) {
                                            sb.append('*');
                                        } else {
                                            sb.append(c);
                                        }
                                    }
                                    tvTjr.setText("推荐人" + ":" + sb.toString());
                                }

                                Bitmap qrCodeBtimap = QrCodeUtil.createQRCode(inviteBean.result.get(index).description);
                                ivCode.setImageBitmap(qrCodeBtimap);
                                WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                                int w = windowManager.getDefaultDisplay().getWidth();
                                int h = windowManager.getDefaultDisplay().getHeight();
                                Bitmap poster = createBitmap3(viewBitmap, w, h);
                                // The album entry is named by a fixed prefix plus the page index,
                                // so index 2 ends in 2 and posters from different pages differ by
                                // that number.
                                boolean isSave=addPictureToAlbum(getContext(), poster, "分享图片" + index);
                                if (isSave){
                                    T.showShort(getContext(), "保存成功");
                                }else {
                                    T.showShort(getContext(), "保存失败");
                                }

                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                // A failed download reports the same message as a failed write.
                                T.showShort(getContext(), "保存失败");
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });

                    } else {
                        T.showShort(getContext(), "未连接网络");
                    }
                }
                break;
        }
    }

    //构建Bitmap
    public Bitmap createBitmap3(View v, int width, int height) {
        // EXACTLY specs force the given size whatever the layout params say. layout must follow
        // measure, because getWidth and getHeight read the laid-out bounds, which are 0 before it.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.measure(widthSpec, heightSpec);
        // 整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1920 screen needs 1080 * 1920 * 4 =
        // 8,294,400 bytes per poster.
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // White fill first, so areas the layout leaves transparent come out white, matching how
        // they look in the saved JPEG, which has no alpha channel.
        canvas.drawColor(Color.WHITE);
        // 把一个View转换成图片
        v.draw(canvas);
        return bmp;
    }

    public void saveBitmap(Bitmap bitmap, String filename) {
    }

    /**
     * 把Bitmap添加到系统相册
     */

    public static boolean addPictureToAlbum(Context mContext, Bitmap bmp, String picName){

        // Returns true only when the stream was written and closed. Any exception while opening or
        // writing yields false, which callers show as a failed save, and removes the album entry.
        ContentValues values = new ContentValues();
        // DISPLAY_NAME and DESCRIPTION both get picName; the MIME type matches the JPEG written
        // below.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, picName);
        values.put(MediaStore.Images.Media.DESCRIPTION, picName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting the row first yields the content Uri that the output stream writes into.
        Uri imageUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream outputStream = mContext.getContentResolver().openOutputStream(imageUri)) {
            // Quality 100 is the highest JPEG setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (imageUri != null) {
                mContext.getContentResolver().delete(imageUri, null, null);
            }
            return false;
        }
    }
    /**
     * Created with the fragment and reused for every share; its callbacks only show toasts.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            T.showShort(getContext(), "正在打开应用");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            T.showShort(getContext(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only an error whose text contains the not-installed message gets a toast; other
            // errors end without one.
            if (t.toString().contains("没有安装应用")) {
                T.showShort(getContext(), "未安装应用");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            T.showShort(getContext(), "取消分享");
        }
    };

    /**
     * Delivered on the main thread while registered. Only the updateinvit message reloads the
     * invite data, and this reload skips the connectivity check that initData makes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrap messageWrap) {
        if (messageWrap.message.equals("updateinvit")) {
            mPresenter.getIndexDate();

        }
    }


}
