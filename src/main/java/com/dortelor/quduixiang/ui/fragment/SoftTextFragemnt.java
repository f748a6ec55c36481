/*
 * Shows a list of items fetched by SoftTextPresenter and lets the user share one to WeChat or
 * WeChat Moments. initData asks the presenter for data only when a network is present.
 * getDateSuccess keeps the returned bean and installs a SoftTextAdapter, handing it dialogControl
 * so an item can open the share dialog. The dialog's buttons read the chosen item from resultBean
 * by position and report progress through mUMShareListener. loginOut wipes the stored session and
 * restarts at the login screen.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.dialog.ShareDialog;
import com.dortelor.quduixiang.model.SoftTextBean;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.adapter.SoftTextAdapter;
import com.dortelor.quduixiang.ui.base.BaseFragment;
import com.dortelor.quduixiang.ui.presenter.SoftTextPresenter;
import com.dortelor.quduixiang.ui.view.SoftTextView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

/**
 * 软文
 */
public class SoftTextFragemnt extends BaseFragment<SoftTextView, SoftTextPresenter> implements SoftTextView {
    private SoftTextAdapter adapter;
    RecyclerView recyclerCopyWrite;
    SwipeRefreshLayout swipeRefresh;
    /**
     * The latest successful response; share clicks index into its result list, so it must be set
     * before any dialog opens.
     */
    private SoftTextBean resultBean;

    public static SoftTextFragemnt newInstance() {
        return new SoftTextFragemnt();
    }

    @Override
    protected SoftTextPresenter createPresenter() {
        return new SoftTextPresenter();
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        //不添加滑动刷新
        swipeRefresh.setEnabled(false);
    }

    @Override
    public void initData() {
        // Without a connection no request is sent and only a toast is shown, leaving the list
        // without an adapter until initData runs again.
        if (AppUtils.isConnected(getContext())) {
            mPresenter.getIndexDate();
        } else {
            T.showShort(getContext(), "未连接网络");
        }

    }


    @Override
    public void getDateSuccess(SoftTextBean resultBean) {
        this.resultBean = resultBean;
        // A new layout manager and adapter are set on every success, replacing the previous list
        // rather than appending to it.
        recyclerCopyWrite.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SoftTextAdapter(getContext(), resultBean.result, dialogControl);
        recyclerCopyWrite.setAdapter(adapter);
    }

    @Override
    public void getDateFail(String message) {

    }

    /**
     * Overwrites each stored session key with false or an empty string instead of removing it, so
     * readers of these keys see empty values after logout.
     */
    private void clearSp() {
        {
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

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_copy_write;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    // 软文的对话框
    private SoftTextAdapter.IDialogControl dialogControl = new SoftTextAdapter.IDialogControl() {
        @Override
        public void onShowDialog(final int position) {

            // A new dialog is built on each request, and its listeners capture position, so each
            // button shares the item the dialog was opened for.
            ShareDialog dialog = new ShareDialog(getContext(), R.style.CustomLoadingDialog);
            dialog.show();
            dialog.ivWeChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In the WeChat share, the item's description becomes the card title and a
                    // fixed slogan becomes its description, with the app icon as thumbnail.
                    UMWeb web = new UMWeb(resultBean.result.get(position).url);
                    web.setTitle(resultBean.result.get(position).description);
                    web.setThumb(new UMImage(getContext(), (R.mipmap.icon)));
                    web.setDescription("积分变现,就上趣兑象！");
                    // mUMShareListener is read when the button is clicked, and by then that field,
                    // declared below, is already set.
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).
                            setListenerList(mUMShareListener).withMedia(web).share();
                }
            });
            dialog.ivWeChatCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Moments share first copies the item title to the clipboard and shows a
                    // toast, then shares with the item's own title and description.
                    ClipboardManager cbl = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cbl.setText(resultBean.result.get(position).title);
                    Toast.makeText(getContext(), "标题复制成功", Toast.LENGTH_LONG).show();
                    UMWeb web = new UMWeb(resultBean.result.get(position).url);
                    web.setTitle(resultBean.result.get(position).title);//标题
                    web.setThumb(new UMImage(getContext(), (R.mipmap.icon)));
                    web.setDescription(resultBean.result.get(position).description);
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).
                            setListenerList(mUMShareListener).withMedia(web).share();
                }
            });
        }
    };
    /**
     * Turns share callbacks into short toasts; an error is shown only when the exception text
     * contains the phrase for an app not being installed, and other errors stay silent.
     */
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
        clearSp();
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginRegistActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login screen cannot
        // return to pages of the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
