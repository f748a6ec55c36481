/*
 * A screen for the user's membership tier. It shows the avatar, the name and a role label, a
 * product list loaded by the presenter, a question panel that expands and collapses, and two
 * upgrade paths: a paid one and one paid with points. The role string saved in SpUtils decides
 * which upgrade block and identity label appear. The fragment reapplies it on first layout, on
 * resume, when it is shown again, on a "role" event, and when user info comes back from the
 * server. The paid path runs showPayWindow, then getPayInfo, then getAliSuccess, which either
 * opens a URL or calls pay. The payment result goes through mHandler to getPayState and then
 * getPayStateSuccess.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.dialog.JiFenDialog;
import com.dortelor.quduixiang.dialog.ProxyDialog;
import com.dortelor.quduixiang.dialog.RechargeDialog;
import com.dortelor.quduixiang.manager.ImageLoaderManager;
import com.dortelor.quduixiang.model.AgentBean1;
import com.dortelor.quduixiang.model.IntegralBean;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.PayResult;
import com.dortelor.quduixiang.model.UserInfoBean;
import com.dortelor.quduixiang.ui.activity.BindIdNamePhoneActivity;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.adapter.sheetAdapter2;
import com.dortelor.quduixiang.ui.base.BaseFragment;
import com.dortelor.quduixiang.ui.presenter.AgentPresenter;
import com.dortelor.quduixiang.ui.view.AgentView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.ClickUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.MessageWrap;
import com.dortelor.quduixiang.widget.RoundImageView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代理
 */
public class ProxyFragment extends BaseFragment<AgentView, AgentPresenter> implements AgentView {
    /**
     * These view fields are valid only between ButterKnife.bind in onCreateView and unbind in
     * onDestroyView.
     */
    RoundImageView ivImage;
    ImageView ivQy;
    RelativeLayout rlContentTitle;
    TextView tvQuestion1;
    TextView tvAnswer1;
    TextView tvQuestion2;
    TextView tvAnswer2;
    LinearLayout llContent;
    RecyclerView rvSheet;
    ImageView ivSjdl;
    TextView tvName;
    ImageView ivMfsj;
    LinearLayout llSj;
    ImageView ivRight;
    LinearLayout llShenfen;
    LinearLayout llTujing;
    TextView tvShenfen1;
    /**
     * Starts as an empty bean, so the panel click can test result for null before getDateSuccess
     * has run.
     */
    private AgentBean1 agentBean = new AgentBean1();
    /**
     * Starts false, so the first tap on the title takes the collapse branch and the second tap
     * expands and fills the panel.
     */
    boolean isShow;
    private sheetAdapter2 adapter;
    /**
     * Set only by showPayWindow. getPayStateSuccess dismisses it, so that callback expects a
     * recharge dialog to have been shown first.
     */
    private RechargeDialog rechargeDialog;
    /**
     * Tags the message the payment thread sends to mHandler, so handleMessage can tell the payment
     * result apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;

    public static ProxyFragment getInstance() {
        return new ProxyFragment();
    }

    @Override
    protected AgentPresenter createPresenter() {
        return new AgentPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_proxy;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // An empty default goes straight to the image loader when no avatar has been saved.
        String avatar = SpUtils.getInstance().getString("avatar", "");
        ImageLoaderManager.LoadImage(getContext(), avatar, ivImage);
        String realname = SpUtils.getInstance().getString("realname", "");
        String nickname = SpUtils.getInstance().getString("nickname", "");
        // The real name wins when it is saved; otherwise the nickname is shown, even if it is
        // empty too.
        if (TextUtils.isEmpty(realname)) {
            tvName.setText(nickname);
        } else {
            tvName.setText(realname);
        }
        String role = SpUtils.getInstance().getString("role", "");
        // The route row is hidden here on first layout; apart from this, only getPayStateSuccess
        // changes it.
        llTujing.setVisibility(View.GONE);
        // Only role "1" shows the upgrade block. An empty or missing role and every other value
        // hide it.
        if (!TextUtils.isEmpty(role)) {
            if (role.equals("1")) {
                llSj.setVisibility(View.VISIBLE);
            } else {
                llSj.setVisibility(View.GONE);
            }
        } else {
            llSj.setVisibility(View.GONE);
        }
        // Each known role shows the identity row and sets its label: "3" gives V agent, "2" gives
        // agent, "1" gives member. Any other value, including "", leaves the row's visibility and
        // text as they were.
        if (role.equals("3")) {
            //V代理
            llShenfen.setVisibility(View.VISIBLE);
            tvShenfen1.setText("您当前身份:V代理");
        } else if (role.equals("2")) {
            //代理
            llShenfen.setVisibility(View.VISIBLE);
            tvShenfen1.setText("您当前身份:代理");
        } else if (role.equals("1")) {
            //会员
            llShenfen.setVisibility(View.VISIBLE);
            tvShenfen1.setText("您当前身份:会员");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same rules as initView, run again so a role saved while the fragment was away shows up
        // on return.
        String role = SpUtils.getInstance().getString("role", "");
        if (!TextUtils.isEmpty(role)) {
            if (role.equals("1")) {
                llSj.setVisibility(View.VISIBLE);
            } else {
                llSj.setVisibility(View.GONE);
            }
        } else {
            llSj.setVisibility(View.GONE);
        }
        if (role.equals("3")) {
            //V代理
            llShenfen.setVisibility(View.VISIBLE);
            tvShenfen1.setText("您当前身份:V代理");
        } else if (role.equals("2")) {
            //代理
            llShenfen.setVisibility(View.VISIBLE);
            tvShenfen1.setText("您当前身份:代理");
        } else if (role.equals("1")) {
            //会员
            llShenfen.setVisibility(View.VISIBLE);
            tvShenfen1.setText("您当前身份:会员");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible. It asks the presenter for fresh data and
        // reapplies the saved role at once.
        if (!hidden) {
            mPresenter.getDate();
            String role = SpUtils.getInstance().getString("role", "");
            if (!TextUtils.isEmpty(role)) {
                if (role.equals("1")) {
                    llSj.setVisibility(View.VISIBLE);
                } else {
                    llSj.setVisibility(View.GONE);
                }
            } else {
                llSj.setVisibility(View.GONE);
            }
            if (role.equals("3")) {
                //V代理
                llShenfen.setVisibility(View.VISIBLE);
                tvShenfen1.setText("您当前身份:V代理");
            } else if (role.equals("2")) {
                //代理
                llShenfen.setVisibility(View.VISIBLE);
                tvShenfen1.setText("您当前身份:代理");
            } else if (role.equals("1")) {
                //会员
                llShenfen.setVisibility(View.VISIBLE);
                tvShenfen1.setText("您当前身份:会员");
            }
        }
    }

    @Override
    public void initData() {
        // The result arrives in getDateSuccess or getDateFail.
        mPresenter.getIndexDate();
    }

    @Override
    public void getDateSuccess(AgentBean1 data) {
        // Kept so the question panel can read role_2 when the title is tapped later.
        agentBean = data;
        rvSheet.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置适配器
        adapter = new sheetAdapter2(data.result.product_list);

        // The list keeps no scroll of its own and does not take focus, so the outer layout handles
        // scrolling.
        rvSheet.setNestedScrollingEnabled(false);
        rvSheet.setHasFixedSize(true);
        rvSheet.setFocusable(false);

        rvSheet.setAdapter(adapter);
    }

    @Override
    public void getDateFail(String message) {

    }

    @Override
    public void getAliSuccess(CodeBean data) {
        // A message starting with "http", which also covers "https", is opened with ACTION_VIEW.
        // Any other message is passed to pay as the order string.
        if (data.message.startsWith("https") || data.message.startsWith("http")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.message)));
        } else {
            pay(data.message);
        }
    }

    @Override
    public void getAliFail(String message) {
        T.showShort(getContext(), message);
    }

    @Override
    public void getPayStateSuccess(CodeBean data) {
        // Calling dismiss assumes rechargeDialog is not null, which holds only after showPayWindow
        // has run.
        rechargeDialog.dismiss();
        //充值成功,替换身份的显示
        llSj.setVisibility(View.GONE);
        llShenfen.setVisibility(View.VISIBLE);
        llTujing.setVisibility(View.GONE);
        T.showShort(getContext(), data.message);
        // The listener below dismisses the ProxyDialog, not the recharge dialog.
        ProxyDialog proxyDialog = new ProxyDialog(getContext(), R.style.CustomLoadingDialog);
        proxyDialog.show();
        proxyDialog.fl_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proxyDialog.dismiss();
                // Posts "switch0" for other EventBus subscribers once the user confirms the
                // dialog.
                EventBus.getDefault().post(MessageWrap.getInstance("switch0"));
            }
        });
    }

    @Override
    public void getPayStateFail(String message) {
        T.showShort(getContext(), message);
    }

    @Override
    public void loginOut() {
        // Saved login data is wiped first. The two flags then start the login screen in a new task
        // with the old one cleared, so Back cannot return to this screen.
        clearSp();
        //跳转登录界面
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void getUserInfoDateSuccess(UserInfoBean bean) {
        // Appending "" turns the server's role into text, for example 2 becomes "2". The result is
        // never empty, so the isEmpty test below never takes its else branch.
        String role = bean.result.role + "";
        if (!TextUtils.isEmpty(role)) {
            if (role.equals("1")) {
                llSj.setVisibility(View.VISIBLE);
            } else {
                llSj.setVisibility(View.GONE);
            }
        } else {
            llSj.setVisibility(View.GONE);
        }
        if (role.equals("3")) {
            //V代理
            llShenfen.setVisibility(View.VISIBLE);
            tvShenfen1.setText("您当前身份:V代理");
        } else if (role.equals("2")) {
            //代理
            llShenfen.setVisibility(View.VISIBLE);
            tvShenfen1.setText("您当前身份:代理");
        } else if (role.equals("1")) {
            //会员
            llShenfen.setVisibility(View.VISIBLE);
            tvShenfen1.setText("您当前身份:会员");
        }
    }

    @Override
    public void getUserInfoDateFail(String message) {

    }

    @Override
    public void getJiFenSuccess(IntegralBean bean) {
        // A points upgrade request reaches this point through getJiFen in onViewClicked.
        showJifenDialog(bean);
    }

    @Override
    public void getJiFenFail(String message) {
        T.showShort(getContext(), message);
    }

    //积分对话框
    private void showJifenDialog(final IntegralBean bean) {
        JiFenDialog jiFenDialog = new JiFenDialog(getContext(), R.style.CustomLoadingDialog, bean);
        jiFenDialog.show();

        // The exchange button closes the dialog and posts "switch0", the same event the payment
        // dialog posts.
        jiFenDialog.llDuihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jiFenDialog.dismiss();
                EventBus.getDefault().post(MessageWrap.getInstance("switch0"));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view fields and click listeners to the view the base class returns, then
        // registers for events. onDestroyView undoes both steps.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);// 注册EventBus
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);// 解绑
        EventBus.getDefault().unregister(this);// 解绑EventBus
    }

    /**
     * Delivered on the main thread, where view updates must run. Only the "role" message is
     * handled; others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrap wrap) {
        if (wrap.message.equals("role")) {
            String role = SpUtils.getInstance().getString("role", "");
            if (!TextUtils.isEmpty(role)) {
                if (role.equals("1")) {
                    llSj.setVisibility(View.VISIBLE);
                } else {
                    llSj.setVisibility(View.GONE);
                }
            } else {
                llSj.setVisibility(View.GONE);
            }
            if (role.equals("3")) {
                //V代理
                llShenfen.setVisibility(View.VISIBLE);
                tvShenfen1.setText("您当前身份:V代理");
            } else if (role.equals("2")) {
                //代理
                llShenfen.setVisibility(View.VISIBLE);
                tvShenfen1.setText("您当前身份:代理");
            } else if (role.equals("1")) {
                //会员
                llShenfen.setVisibility(View.VISIBLE);
                tvShenfen1.setText("您当前身份:会员");
            }
        }
    }

    /**
     * Receives clicks from the four views that ProxyFragment$$ViewBinder wires up.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_content_title:
                if (isShow) {
                    // The gray1 background is set here when expanding and the plain gray one when
                    // collapsing, so the title's look matches the panel's state.
                    rlContentTitle.setBackground(getContext().getResources().getDrawable(R.drawable.bg_round_frame_gray1));
                    llContent.setVisibility(View.VISIBLE);
                    // Reads the first two entries of role_2. Each answer list is joined with a
                    // newline after every item, for example ["a","b"] becomes "a\nb\n".
                    if (agentBean.result != null) {
                        AgentBean1.ResultBean.Role2Bean role2Bean = agentBean.result.role_2.get(0);
                        tvQuestion1.setText(role2Bean.question);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < role2Bean.answer.size(); i++) {
                            sb.append(role2Bean.answer.get(i) + "\n");
                        }
                        String answer1 = sb.toString();
                        tvAnswer1.setText(answer1);

                        AgentBean1.ResultBean.Role2Bean role2Bean2 = agentBean.result.role_2.get(1);
                        tvQuestion2.setText(role2Bean2.question);
                        StringBuilder sb1 = new StringBuilder();
                        for (int i = 0; i < role2Bean2.answer.size(); i++) {
                            sb1.append(role2Bean2.answer.get(i) + "\n");
                        }
                        String answer2 = sb1.toString();
                        tvAnswer2.setText(answer2);
                    }
                } else {
                    rlContentTitle.setBackground(getContext().getResources().getDrawable(R.drawable.bg_round_frame_gray));
                    llContent.setVisibility(View.GONE);
                }
                isShow = !isShow;
                break;
            case R.id.iv_sjdl:
                // A true result lets the upgrade go ahead; a false one only shows a toast asking
                // the user not to tap quickly.
                if (ClickUtils.isFastClick()) {
                    String mobile = SpUtils.getInstance().getString("mobile", "");
                    // A bound mobile number is needed before paying. Without one, the user is sent
                    // to the binding screen instead.
                    if (TextUtils.isEmpty(mobile)) {
                        T.showShort(getContext(), "请先绑定手机");
                        Intent intent = new Intent();
                        intent.setClass(getContext(), BindIdNamePhoneActivity.class);
                        startActivity(intent);
                    } else {
                        showPayWindow();
                    }
                } else {
                    T.showShort(getContext(), "请勿快速点击");
                }
                break;
            case R.id.iv_mfsj:
                //免费升级
                mPresenter.getJiFen();
                break;
            case R.id.iv_right:
                // Posts "1" over EventBus; this fragment's own onEvent ignores it.
                EventBus.getDefault().post(MessageWrap.getInstance("1"));
                break;
        }
    }

    /**
     * Resets the login flag and every saved profile key to empty. Afterwards the role logic sees
     * "" and hides the upgrade block.
     */
    private void clearSp() {
        SpUtils.getInstance().putBoolean("isLogin", false);
        SpUtils.getInstance().putString("id", "");//我的id
        SpUtils.getInstance().putString("nickname", "");//昵称
        SpUtils.getInstance().putString("token", "");//token
        SpUtils.getInstance().putString("role", "");//身份角色  1：会员 2：普通代理 3：vip代理
        SpUtils.getInstance().putString("user_role", "");//用户角色
        SpUtils.getInstance().putString("mobile", "");//手机号
        SpUtils.getInstance().putString("inviter", "");//邀请人
        SpUtils.getInstance().putString("id_card", "");//身份证
        SpUtils.getInstance().putString("realname", "");//真实姓名
        SpUtils.getInstance().putString("openid", "");//openID
        SpUtils.getInstance().putString("avatar", "");//头像
    }

    //显示充值对话框
    private void showPayWindow() {
        // Each call builds a new dialog and overwrites the field, so getPayStateSuccess dismisses
        // the newest one.
        rechargeDialog = new RechargeDialog(getContext(), R.style.CustomLoadingDialog);
        rechargeDialog.show();

        rechargeDialog.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkstate gates payment on the agreement being accepted. The network check
                // comes second, and the order then comes back through getAliSuccess.
                if (rechargeDialog.checkstate) {
                    //立即支付
                    if (AppUtils.isConnected(getContext())) {
                        mPresenter.getPayInfo();
                    } else {
                        T.showShort(getContext(), "未连接网络");
                    }
                } else {
                    T.showShort(getContext(), "请先阅读并同意充值协议");
                }
            }
        });
    }

    //支付宝

    private void pay(final String orderInfo) {
        // payV2 blocks until payment ends, so it runs on a new thread and hands its result map to
        // the main thread through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //支付宝的消息处理
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The result and status are only logged. The server is asked for the payment state
                // whatever the status says, provided a network is connected.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.e("PayActivity", payResult.getResult().toString());
                    Log.e("PayActivity", payResult.getResultStatus().toString());
                    if (AppUtils.isConnected(getContext())) {
                        mPresenter.getPayState();
                    } else {
                        T.showShort(getContext(), "未连接网络");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
