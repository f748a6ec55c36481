/*
 * Shows promotional texts in a list and shares one as a web link through the Umeng social
 * library's ShareAction. initData asks the presenter for the texts only when the device is online.
 * getDateSuccess keeps the whole SoftTextBean and builds the adapter with dialogControl, so the
 * adapter can open a ShareDialog for a row by its position. Both share buttons build the link from
 * the item at that position. loginOut blanks the stored session keys and restarts the app at the
 * login screen.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.dialog.ShareDialog;
import com.dortelor.quduixiang.model.SoftTextBean;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.adapter.CopyWriteAdapter;
import com.dortelor.quduixiang.ui.base.BaseFragment;
import com.dortelor.quduixiang.ui.presenter.CopyWritePresenter;
import com.dortelor.quduixiang.ui.view.CopyWriteView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

/**
 * 推广文案
 */
public class CopyWriteFragment extends BaseFragment<CopyWriteView, CopyWritePresenter> implements CopyWriteView {
    private RecyclerView recyclerCopyWrite;
    /**
     * Set only by getDateSuccess. share() and the copy button index resultBean.result by the
     * adapter position, and the two line up because this same list is handed to the adapter.
     */
    private SoftTextBean resultBean;

    public static CopyWriteFragment newInstance() {
        return new CopyWriteFragment();
    }

    @Override
    protected CopyWritePresenter createPresenter() {
        return new CopyWritePresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_copy_write;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerCopyWrite = (RecyclerView) view.findViewById(R.id.recycler_copy_write);
        //不添加滑动刷新
        ((SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh)).setEnabled(false);
    }

    @Override
    public void initData() {
        // When offline, no request is made and only a toast is shown, so the list stays empty.
        if (AppUtils.isConnected(getContext())) {
            mPresenter.getIndexDate();
        } else {
            T.showShort(getContext(), "未连接网络");
        }
    }

    @Override
    public void getDateSuccess(SoftTextBean resultBean) {
        this.resultBean = resultBean;
        recyclerCopyWrite.setLayoutManager(new LinearLayoutManager(getContext()));
        // dialogControl is how the adapter reports which row's share dialog to open.
        recyclerCopyWrite.setAdapter(new CopyWriteAdapter(getContext(), resultBean.result, dialogControl));
    }

    @Override
    public void getDateFail(String message) {

    }

    // 文案的分享对话框: 好友分享链接;朋友圈先复制文案,再分享链接
    private CopyWriteAdapter.IDialogControl dialogControl = new CopyWriteAdapter.IDialogControl() {
        @Override
        public void onShowDialog(final int position) {
            // A new dialog is made on each call. Its button listeners are bound after show(), and
            // each keeps the tapped position as a final capture.
            ShareDialog dialog = new ShareDialog(getContext(), R.style.CustomLoadingDialog);
            dialog.show();
            dialog.ivWeChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share(position, SHARE_MEDIA.WEIXIN);
                }
            });
            dialog.ivWeChatCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The description is copied and the toast shown before share() starts, so the
                    // clipboard already holds the text when the WEIXIN_CIRCLE target opens. The
                    // WEIXIN button skips this copy.
                    ClipboardManager cbl = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cbl.setText(resultBean.result.get(position).description);
                    Toast.makeText(getContext(), "文案复制成功", Toast.LENGTH_LONG).show();
                    share(position, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            });
        }
    };

    private void share(int position, SHARE_MEDIA platform) {
        // Builds the shared web card: the link is the item's url, the title is its description,
        // the thumbnail is the app icon, and the description is a fixed line.
        UMWeb web = new UMWeb(resultBean.result.get(position).url);
        web.setTitle(resultBean.result.get(position).description);
        web.setThumb(new UMImage(getContext(), (R.mipmap.icon)));
        web.setDescription("积分变现,就上趣兑象！");
        // The outcome comes back through mUMShareListener, whose callbacks only show toasts.
        new ShareAction(getActivity()).setPlatform(platform).setListenerList(mUMShareListener).withMedia(web).share();
    }

    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            T.showShort(getContext(), "正在打开应用");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            T.showShort(getContext(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Only errors whose text contains 没有安装应用 show a toast; any other error is silent.
            if (throwable.toString().contains("没有安装应用")) {
                T.showShort(getContext(), "未安装应用");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            T.showShort(getContext(), "取消分享");
        }
    };

    @Override
    public void loginOut() {
        // Marks the user logged out and blanks each stored profile and session string rather than
        // removing the key.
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
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginRegistActivity.class);
        // NEW_TASK combined with CLEAR_TASK finishes every activity in the task, so Back from the
        // login screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
