/*
 * Builds the "me" tab: it shows the user's account totals, level and profile, and sends taps to
 * the matching screens. The presenter's getDate is triggered on resume, on initData, when the tab
 * is shown again and by a "sign" event, and its result lands in getDateSuccess. That result is
 * kept in userInfoBean, which later click handlers read. Binding a WeChat account goes through the
 * UMeng auth listener into the presenter's loginByWeChat. Alipay authorisation runs AuthTask on a
 * worker thread and hands its result back through mHandler to BindAliAccount. A floating service
 * button can be dragged and snaps to the nearer side edge when released.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.AuthTask;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.dialog.CommonDialog;
import com.dortelor.quduixiang.manager.ImageLoaderManager;
import com.dortelor.quduixiang.model.AuthResult;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.LoginRegist.LoginBean;
import com.dortelor.quduixiang.model.UserInfoBean;
import com.dortelor.quduixiang.ui.activity.AboutUsActivity;
import com.dortelor.quduixiang.ui.activity.BindALiActivity;
import com.dortelor.quduixiang.ui.activity.BindIdNameActivity;
import com.dortelor.quduixiang.ui.activity.BindIdNamePhoneActivity;
import com.dortelor.quduixiang.ui.activity.CountActivity;
import com.dortelor.quduixiang.ui.activity.FriendRegistActivity;
import com.dortelor.quduixiang.ui.activity.InvitePeopleActivity;
import com.dortelor.quduixiang.ui.activity.LoanOrderActivity;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.activity.LuckWebActivity;
import com.dortelor.quduixiang.ui.activity.MyTeamActivity;
import com.dortelor.quduixiang.ui.activity.OrderActivity;
import com.dortelor.quduixiang.ui.activity.RefundActivity;
import com.dortelor.quduixiang.ui.activity.ServiceChatActivity;
import com.dortelor.quduixiang.ui.activity.SettingActivity;
import com.dortelor.quduixiang.ui.activity.UserInfoActivity;
import com.dortelor.quduixiang.ui.activity.WithDrawActivity;
import com.dortelor.quduixiang.ui.base.BaseFragment;
import com.dortelor.quduixiang.ui.presenter.UserInfoPersenter;
import com.dortelor.quduixiang.ui.view.UserInfoView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.MessageWrap;
import com.dortelor.quduixiang.widget.RoundImageView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's UserInfoView, so the get*, bind*, login* and loginOut methods below are
 * presenter callbacks, not UI events.
 */
public class MeFragment extends BaseFragment<UserInfoView, UserInfoPersenter> implements UserInfoView {

    /**
     * The button's X when the finger touched down, saved for comparison at release.
     */
    float downViewX = 0f;
    /**
     * Package-private so that the generated MeFragment$$ViewBinder in this package can assign
     * these fields. They are only non-null between ButterKnife.bind and unbind.
     */
    ImageView ivMyKefu;
    RoundImageView ivUser;
    TextView tvUser;
    TextView tvLevel;
    ImageView ivSet;
    TextView tvTotal;
    LinearLayout llShare;
    TextView tvUse;
    TextView tvUnuse;
    LinearLayout llKefu;
    LinearLayout llKefuPhone;
    ImageView ivGitf;
    RelativeLayout rlMine;
    LinearLayout llMyTeam;
    LinearLayout llMyInvite;
    LinearLayout llBindChat;
    LinearLayout llJifenChange;
    LinearLayout llConnectUs;
    LinearLayout llAboutUs;
    LinearLayout llTuikuan;
    LinearLayout llWithDraw;
    RelativeLayout rlLogin;
    RelativeLayout rlUnLogin;
    TextView tvTotalHint;
    LinearLayout llHead;
    TextView tvInviteNum;
    LinearLayout llLogin;
    RoundImageView ivUserUnlogin;
    TextView tvServiceTime;
    LinearLayout llWangshen;

    /**
     * Starts as an empty bean, so result is null until the first getDateSuccess. Click handlers
     * check result for null and fall back to empty strings or "0.0".
     */
    private UserInfoBean userInfoBean = new UserInfoBean();

    private boolean isLogin;

    LinearLayout rlCom;

    ImageView rlMine1;

    LinearLayout llTotal;
    TextView tvJifenTotalHint;
    TextView tvJifenTotal;

    public static MeFragment newInstance() {

        return new MeFragment();
    }

    /**
     * Reloads user data every time the fragment resumes while the network is up; otherwise it
     * shows a "network not connected" toast and keeps the old data.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (AppUtils.isConnected(getContext())) {
            mPresenter.getDate();

        } else {
            T.showShort(getContext(), "未连接网络");
        }

    }

    @Override
    protected UserInfoPersenter createPresenter() {
        return new UserInfoPersenter();
    }

    /**
     * Binding runs after the base class has inflated the layout, so the bound fields are still
     * null inside super.onCreateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, inflate);


        return inflate;
    }

    /**
     * Unregisters the EventBus subscription made in initView, so events no longer reach a fragment
     * whose views have been nulled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        //解绑
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int provideContentViewId() {

        return R.layout.fragment_me;
    }


    /**
     * The EventBus registration here is paired with the unregister in onDestroyView. greenrobot
     * EventBus throws if the same subscriber registers again while still registered. The screen
     * size sets the drag limits: for example, a 1080x1920 display gives with 1080 and height 1820.
     */
    @Override
    public void initView(View view) {

        //注册
        EventBus.getDefault().register(this);
        // 通过WindowManager获取
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        with = dm.widthPixels;
        height = dm.heightPixels - 100;

        // The saved flag defaults to false, so without a stored login the logged-out panel is
        // shown.
        isLogin = SpUtils.getInstance().getBoolean("isLogin", false);
        if (isLogin) {
            rlLogin.setVisibility(View.VISIBLE);
            rlUnLogin.setVisibility(View.GONE);
        } else {
            rlLogin.setVisibility(View.GONE);
            rlUnLogin.setVisibility(View.VISIBLE);
        }

        // Shows the saved service hours, or the default "workdays 9:00-20:30" text when none are
        // stored.
        tvServiceTime.setText(SpUtils.getInstance().getString("service_time", "工作日9:00-20:30"));

    }

    @Override
    public void initData() {

        mPresenter.getDate();
    }

    private float downX, downY;

    /**
     * Delivered on the main thread, so the presenter call is made there. Only the "sign" message
     * triggers a reload; every other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrap message) {



        if (message.message.equals("sign")) {
            mPresenter.getDate();
        }





    }

    /**
     * Makes the floating service button draggable. MOVE returns true to consume the gesture. DOWN
     * and UP return false, so the view's own touch handling still sees them, and the click
     * listener bound in the binder can fire on release.
     */
    @Override
    public void initListener() {

        //按钮活动
        ivMyKefu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 获取相对View的坐标，即以此View左上角为原点
                        downX = event.getX();
                        downY = event.getY();
                        downViewX = ivMyKefu.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // 获取相对View的坐标，即以此View左上角为原点

                        float moveX = event.getX() - downX;
                        float moveY = event.getY() - downY;


                        float x = moveX + ivMyKefu.getX();
                        float y = moveY + ivMyKefu.getY();

                        int width = ivMyKefu.getWidth();
                        int buttonHeight = ivMyKefu.getHeight();

                        // For example, with with 1080, buttonHeight 150 and x 1000, rightEdge is
                        // 1150, which is more than 1080, so X is set to 930. An x of -20 is set to
                        // 0.
                        float rightEdge = buttonHeight + x;//控件的右边距离
                        if (rightEdge > with) {//移动出右边屏幕
                            ivMyKefu.setX(with - buttonHeight);
                        } else if (x <= 0) {//x 小于等于 0 就是左边移动出去了
                            ivMyKefu.setX(0);
                        } else {
                            ivMyKefu.setX(x);
                        }

                        // For example, with height 1820, width 150 and y 1700, bottomEdge is 1850,
                        // which is more than 1820, so Y is set to 1670.
                        float bottomEdge = width + y;//控件的下边距离
                        if (bottomEdge > height) {//移动出底部的边距
                            ivMyKefu.setY(height - width);
                        } else if (y <= 0) {//y小于0就是移动到了上边距
                            ivMyKefu.setY(0);
                        } else {
                            ivMyKefu.setY(y);
                        }

                        return true;

                    case MotionEvent.ACTION_UP:

                        float startX = ivMyKefu.getX();

                        // Snap on release, measured by the button's left edge, not its centre.
                        // Example: with = 1080 gives halfWidth = 540. A button left at X 600 goes
                        // to 1080 minus its width, and one at X 500 goes to 0.
                        int halfWidth = with / 2;

                        if (ivMyKefu.getX() > halfWidth) {//按钮的X坐标大于屏幕的一半
                            ivMyKefu.setX(with - ivMyKefu.getWidth());
                        } else {
                            ivMyKefu.setX(0);
                        }


                        if (downViewX == startX) {
                        }
                        break;
                }

                return false;
            }
        });

    }

    /**
     * Builds a fresh Intent for each tap, and each case picks its target class. Cases that need
     * server data read userInfoBean.result and only use it once it is non-null.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_mine1:
                intent.setClass(getContext(), LuckWebActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_wangshen:
                intent.setClass(getContext(), LoanOrderActivity.class);
                startActivity(intent);
                break;
            // The avatar and the login row open the same screen. Before data has loaded, the bank
            // card and bank name extras are empty strings.
            case R.id.iv_user:
                intent.setClass(getContext(), UserInfoActivity.class);
                if (userInfoBean.result != null) {
                    intent.putExtra("bank_card", userInfoBean.result.bankcard);
                    intent.putExtra("bank_name", userInfoBean.result.bankname);
                } else {
                    intent.putExtra("bank_card", "");
                    intent.putExtra("bank_name", "");
                }
                startActivity(intent);
                break;
            case R.id.ll_login:
                intent.setClass(getContext(), UserInfoActivity.class);
                if (userInfoBean.result != null) {
                    intent.putExtra("bank_card", userInfoBean.result.bankcard);
                    intent.putExtra("bank_name", userInfoBean.result.bankname);
                } else {

                    intent.putExtra("bank_card", "");
                    intent.putExtra("bank_name", "");
                }
                startActivity(intent);
                break;
            case R.id.rl_un_login:
                intent.setClass(getContext(), LoginRegistActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_my_kefu:
                gotoKefu();
                break;
            case R.id.ll_with_draw:
                intent.setClass(getContext(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_tuikuan:

                intent.setClass(getContext(), RefundActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about_us:
                intent.setClass(getContext(), FriendRegistActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_connect_us:
                initDialog();
                break;
            case R.id.ll_jifen_change:
                EventBus.getDefault().post(MessageWrap.getInstance("switch0"));
                break;
            // The stored openid decides the path: an empty value starts UMeng's WeChat user-info
            // request with auth forced, and a stored value shows "WeChat already bound". The
            // result arrives in authListener. loginSuccess then saves openid, so later taps get
            // the toast instead.
            case R.id.ll_bind_chat:

                String openid = SpUtils.getInstance().getString("openid", "");

                if (openid.isEmpty()) {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(getContext()).setShareConfig(config);
                    UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    T.showShort(getContext(), "微信已绑定");
                }
                break;
            case R.id.ll_kefu:
                gotoKefu();
                break;
            case R.id.ll_kefu_phone:
                intent.setClass(getContext(), OrderActivity.class);
                startActivity(intent);
                break;
            // Checks in order: with no saved mobile it opens phone binding and returns; with no
            // saved ID card it opens ID binding; otherwise, once data is loaded, a non-empty
            // Alipay account opens withdrawal with the available amount, and no account opens
            // Alipay binding. If result is still null, the tap does nothing.
            case R.id.ll_share:
                String id_card = SpUtils.getInstance().getString("id_card", "");

                if (TextUtils.isEmpty(SpUtils.getInstance().getString("mobile", ""))) {
                    T.showShort(getContext(), "请先绑定手机");
                    intent.setClass(getContext(), BindIdNamePhoneActivity.class);
                    startActivity(intent);
                    return;
                }

                if (TextUtils.isEmpty(id_card)) {
                    intent.setClass(getContext(), BindIdNameActivity.class);
                    startActivity(intent);

                } else {

                    if (userInfoBean.result != null) {
                        if (userInfoBean.result.ali_account != null && !TextUtils.isEmpty(userInfoBean.result.ali_account)) {
                            intent.setClass(getContext(), WithDrawActivity.class);
                            intent.putExtra("amount", userInfoBean.result.userAccount.amount);
                            startActivity(intent);
                        } else {
                            intent.setClass(getContext(), BindALiActivity.class);
                            startActivity(intent);
                        }

                    }

                }

                break;
            // Passes the inviter's nickname, mobile, role and avatar as extras. With no inviter it
            // shows a toast, and before data has loaded it does nothing.
            case R.id.ll_my_invite:
                if (userInfoBean != null && userInfoBean.result != null) {
                    if (userInfoBean.result.inviter != null) {


                        intent.putExtra("nickname", userInfoBean.result.inviter.nickname);
                        intent.putExtra("mobile", userInfoBean.result.inviter.mobile);
                        intent.putExtra("role", userInfoBean.result.inviter.role);
                        intent.putExtra("avatar", userInfoBean.result.inviter.avatar);
                        intent.setClass(getContext(), InvitePeopleActivity.class);

                        startActivity(intent);
                    } else {
                        T.showShort(getContext(), "暂无邀请人");
                    }
                }
                break;
            case R.id.ll_my_team:
                intent.setClass(getContext(), MyTeamActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_set:
                intent.setClass(getContext(), SettingActivity.class);
                startActivity(intent);

                break;
            // All three amount views open the same screen. "total" and "use" come from sum_amount
            // and amount, or are "0.0" before data has loaded.
            case R.id.tv_total:
            case R.id.tv_use:
            case R.id.tv_unuse:
                intent.setClass(getContext(), CountActivity.class);
                if (userInfoBean.result != null) {
                    intent.putExtra("total", userInfoBean.result.userAccount.sum_amount);
                    intent.putExtra("use", userInfoBean.result.userAccount.amount);
                } else {
                    intent.putExtra("total", "0.0");
                    intent.putExtra("use", "0.0");
                }
                startActivity(intent);
                break;
        }
    }

    public void callPhone(String phoneStr) {

        perMession(phoneStr);
    }

    /**
     * Asks for CALL_PHONE through Acp. When granted, it opens the dialer with the number filled in
     * as a tel: URI; when denied, it only shows a toast.
     */
    private void perMession(final String phoneNum) {
        Acp.getInstance(getContext()).request(new AcpOptions.Builder()

                .setPermissions(Manifest.permission.CALL_PHONE)
                .setDeniedMessage(getString(R.string.requstPerminssions))
                .build(), new AcpListener() {
            @Override
            public void onGranted() {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNum));
                startActivity(intent);

            }

            @Override
            public void onDenied(List<String> permissions) {

                Toast.makeText(getContext(), "需要拨打电话权限才可以拨打电话", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Only WeChat results are handled. The openid, nickname and avatar are kept in fields, and the
     * openid, avatar and unionid are sent to the presenter's loginByWeChat.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                openid = data.get("openid");
                name = data.get("screen_name");//昵称
                avart = data.get("profile_image_url");//头像
                mPresenter.loginByWeChat(data.get("openid"), avart, data.get("unionid"));
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getContext(), "绑定失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getContext(), "取消绑定", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Needs loaded data for company_phone; before that it shows a "no contact info" toast.
     * Confirming closes the dialog first, then goes through the permission request in callPhone.
     */
    private void initDialog() {
        if (userInfoBean.result != null) {
            final CommonDialog dialog = new CommonDialog(getContext());
            dialog.setMessage(userInfoBean.result.company_phone)
                    .setTitle("联系方式")
                    .setPositive("确定")
                    .setNegtive("取消")
                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            callPhone(userInfoBean.result.company_phone);
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();

                        }
                    }).show();
        }else {
            T.showShort(getContext(),"暂无联系方式");
        }

    }

    /**
     * Screen width and usable height, set in initView and read by the drag handler. Both are 0
     * until initView runs.
     */
    private int with;
    private int height;


    /**
     * Both service entries use this method. It opens the chat screen with type "0".
     */
    private void gotoKefu() {
        Intent intent = new Intent();
        intent.setClass(getContext(), ServiceChatActivity.class);
        intent.putExtra("type","0");

        getContext().startActivity(intent);
    }

    /**
     * Replaces the cached bean first, so click handlers see the new data. It then saves the role
     * and posts a "role" event, sets the "ali" flag from whether ali_account is non-empty, and
     * refreshes the account texts and then the profile.
     */
    @Override
    public void getDateSuccess(UserInfoBean result) {

        userInfoBean = result;
        SpUtils.getInstance().putString("role", userInfoBean.result.role + "");
        EventBus.getDefault().post(MessageWrap.getInstance("role"));//发送命令
        if (userInfoBean.result.ali_account != null && !TextUtils.isEmpty(userInfoBean.result.ali_account)) {
            SpUtils.getInstance().putBoolean("ali", true);
        } else {
            SpUtils.getInstance().putBoolean("ali", false);
        }

        initAccount(result.result.userAccount);

        initUseInfo(result);

    }

    /**
     * The points total and level name come from the response. The nickname, invite code and avatar
     * come from saved preferences instead.
     */
    private void initUseInfo(UserInfoBean result) {

        tvJifenTotal.setText(result.result.integral);

        tvLevel.setText(result.result.role_name);
        tvUser.setText(SpUtils.getInstance().getString("nickname", ""));
        tvInviteNum.setText("邀请码:" + SpUtils.getInstance().getString("id", ""));
        ImageLoaderManager.LoadImage(getContext(), SpUtils.getInstance().getString("avatar", ""), ivUser);
    }

    /**
     * Saves the total and available amounts before showing them, then shows the unavailable
     * amount, which is not saved.
     */
    private void initAccount(UserInfoBean.ResultBean.UserAccountBean userAccount) {

        SpUtils.getInstance().putString("total", userAccount.sum_amount);
        SpUtils.getInstance().putString("use", userAccount.amount);
        tvTotal.setText(userAccount.sum_amount);
        tvUse.setText(userAccount.amount);
        tvUnuse.setText(userAccount.unavailable);
    }

    /**
     * Tabs switched with show/hide do not go through onResume, so data is reloaded here each time
     * the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            mPresenter.getDate();
        }

    }

    @Override
    public void getDateFail(String msg) {

    }

    @Override
    public void getAuthSuccess(CodeBean result) {
        auth(result.message);
    }

    /**
     * authV2 runs on a new thread. Its result map is wrapped in a Message tagged SDK_AUTH_FLAG and
     * handed to mHandler.
     */
    private void auth(final String authStr) {

        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(getActivity());
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authStr, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    private static final int SDK_AUTH_FLAG = 1;

    /**
     * A Handler built with no Looper argument uses the Looper of the thread that created the
     * fragment. The result from the auth thread is handled there, which is where the toasts and
     * presenter calls run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    String userId = authResult.getUserId();
                    // The bind request is sent whenever the network is up, before the status check
                    // below. The toast reports success only when the status is "9000" and the
                    // result code is "200".
                    if (AppUtils.isConnected(getContext())) {
                        mPresenter.BindAliAccount(userId);
                    } else {
                        T.showShort(getContext(), "未连接网络");
                    }
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        T.showShort(getContext(), "授权成功");
                    } else {
                        T.showShort(getContext(), "授权失败");
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void getAuthFail(String msg) {
        T.showShort(getContext(), msg);
    }

    @Override
    public void bindAliSuccess(CodeBean result) {
        T.showShort(getContext(), result.message);
    }

    @Override
    public void bindAliFail(String msg) {
        T.showShort(getContext(), msg);
    }

    private String avart;

    private String name;

    private String openid;

    /**
     * Saves openid, which makes later bind taps show the "already bound" toast, and saves the
     * avatar, which initUseInfo reads on the next refresh. The level, invite code and avatar are
     * then shown from the response.
     */
    @Override
    public void loginSuccess(LoginBean result) {
        SpUtils.getInstance().putString("openid", result.result.openid);
        SpUtils.getInstance().putString("avatar", result.result.avatar);

        tvLevel.setText(result.result.user_role);
        tvUser.setText(SpUtils.getInstance().getString("nickname", ""));
        tvInviteNum.setText("邀请码:" + result.result.id);
        ImageLoaderManager.LoadImage(getContext(), result.result.avatar, ivUser);
        T.showShort(getContext(), "绑定成功");


    }

    @Override
    public void loginFail(String msg) {
        T.showShort(getContext(), msg);
    }

    @Override
    public void loginOut() {

        clearSp();
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 清空SP信息
     */
    private void clearSp() {
        // Setting isLogin to false makes the next initView show the logged-out panel. The keys
        // "ali", "total", "use" and "service_time" are not reset here.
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
