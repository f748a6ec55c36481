/*
 * Shows a member page: the user's avatar, name and role label come from stored preferences, a
 * product list comes from AgentPresenter, and a title row expands or collapses a panel of two
 * questions with their answers. The presenter reports back through the AgentView methods here, and
 * getDateSuccess keeps the fetched AgentBean1 that onViewClicked later reads. The role label is
 * set from preferences in initView, on becoming visible and on an EventBus "role" message, and
 * from the server's value in getUserInfoDateSuccess. Views are bound and the EventBus subscription
 * registered in onCreateView, and both are released in onDestroyView.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.manager.ImageLoaderManager;
import com.dortelor.quduixiang.model.AgentBean1;
import com.dortelor.quduixiang.model.IntegralBean;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.PayResult;
import com.dortelor.quduixiang.model.UserInfoBean;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.adapter.sheetAdapter;
import com.dortelor.quduixiang.ui.base.BaseFragment;
import com.dortelor.quduixiang.ui.presenter.AgentPresenter;
import com.dortelor.quduixiang.ui.view.AgentView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.MessageWrap;
import com.dortelor.quduixiang.widget.RoundImageView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberFragment extends BaseFragment<AgentView, AgentPresenter> implements AgentView {
    RoundImageView ivImage;
    ImageView ivQy;
    RelativeLayout rlContentTitle;
    TextView tvQuestion1;
    TextView tvAnswer1;
    TextView tvQuestion2;
    TextView tvAnswer2;
    LinearLayout llContent;
    RecyclerView rvSheet;
    TextView tvName;
    ImageView ivLeft;
    /**
     * Chooses what the next click on the title row does; it starts false, so the first click
     * collapses the panel (see onViewClicked).
     */
    boolean isShow;

    LinearLayout llShenfen1;
    LinearLayout llTujing1;
    TextView tvShenfen;
    /**
     * Starts as an empty bean so onViewClicked can test result before any data arrives;
     * getDateSuccess replaces it.
     */
    private AgentBean1 agentBean = new AgentBean1();
    private sheetAdapter adapter;
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    Log.e("PayActivity", resultInfo.toString());
                    String resultStatus = payResult.getResultStatus();
                    Log.e("PayActivity", resultStatus.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        T.showShort(getContext(), "支付成功");
                    } else {
                        T.showShort(getContext(), "支付失败，请重试");
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Returns a new fragment on every call, not a shared instance.
     */
    public static MemberFragment getInsatance() {
        return new MemberFragment();
    }

    @Override
    protected AgentPresenter createPresenter() {
        return new AgentPresenter();
    }

    @Override
    public void initView(View inflate) {
        super.initView(inflate);
        String image = SpUtils.getInstance().getString("avatar", "");
        ImageLoaderManager.LoadImage(getContext(), image, ivImage);
        String realname = SpUtils.getInstance().getString("realname", "");
        String nickname = SpUtils.getInstance().getString("nickname", "");
        // A non-empty real name wins; if it is empty or was never stored, the nickname is shown,
        // e.g. realname "" and nickname "abc" shows "abc".
        if (TextUtils.isEmpty(realname)) {
            tvName.setText(nickname);
        } else {
            tvName.setText(realname);

        }

        llTujing1.setVisibility(View.GONE);
        // Role codes "3", "2" and "1" each make the identity row visible with their own label
        // text; any other value, including the empty default, leaves the row's visibility
        // unchanged.
        String role = SpUtils.getInstance().getString("role", "");
        if (role.equals("3")) {
            llShenfen1.setVisibility(View.VISIBLE);
            tvShenfen.setText("您当前身份:机构");
        } else if (role.equals("2")) {
            llShenfen1.setVisibility(View.VISIBLE);
            tvShenfen.setText("您当前身份:代理");
        } else if (role.equals("1")) {
            llShenfen1.setVisibility(View.VISIBLE);
            tvShenfen.setText("您当前身份:会员");
        }

    }


    @Override
    public void initData() {
        // The presenter is asked for data only when connected; otherwise a toast is shown and the
        // list stays without an adapter.
        if (AppUtils.isConnected(getContext())) {
            mPresenter.getIndexDate();
        } else {
            T.showShort(getContext(), "未连接网络");
        }

    }

    @Override
    public void getDateSuccess(final AgentBean1 agentBean) {
        this.agentBean = agentBean;
        // The layout manager and a new adapter are set on every success, so a repeated fetch
        // rebuilds the list from the latest product_list.
        rvSheet.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new sheetAdapter(agentBean.result.product_list);
        // Turning off nested scrolling makes the list move with its scrolling parent instead of
        // scrolling itself, and making it non-focusable keeps it from taking focus.
        rvSheet.setNestedScrollingEnabled(false);
        rvSheet.setHasFixedSize(true);
        rvSheet.setFocusable(false);
        rvSheet.setAdapter(adapter);

    }


    @Override
    public void getDateFail(String message) {

    }

    @Override
    public void getJiFenSuccess(IntegralBean data) {
    }

    @Override
    public void getJiFenFail(String message) {

    }

    @Override
    public void loginOut() {
        // Preferences are cleared before the login screen starts, so that screen reads a
        // logged-out state.
        clearSp();
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginRegistActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing activities of the task, so
        // pressing back from login does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    @Override
    public void getUserInfoDateSuccess(UserInfoBean bean) {
        // Appending "" turns the role into a string so the same "3"/"2"/"1" comparison applies;
        // this path does not write the role to preferences.
        String role = bean.result.role + "";
        if (role.equals("3")) {
            llShenfen1.setVisibility(View.VISIBLE);
            tvShenfen.setText("您当前身份:机构");
        } else if (role.equals("2")) {
            llShenfen1.setVisibility(View.VISIBLE);
            tvShenfen.setText("您当前身份:代理");
        } else if (role.equals("1")) {
            llShenfen1.setVisibility(View.VISIBLE);
            tvShenfen.setText("您当前身份:会员");
        }
    }

    @Override
    public void getUserInfoDateFail(String message) {

    }

    @Override
    public void getAliSuccess(CodeBean data) {

    }

    @Override
    public void getAliFail(String message) {

    }

    @Override
    public void getPayStateSuccess(CodeBean data) {

    }

    @Override
    public void getPayStateFail(String message) {

    }


    /**
     * Sets the login flag to false and the listed profile strings to empty; keys not listed here
     * keep their values.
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
        return R.layout.fragment_member;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by super.onCreateView, so it must come after that call;
        // registering here pairs with unregistering in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // getDate is requested on every visibility change, when hiding as well as when showing;
        // only the role label refresh is limited to becoming visible.
        mPresenter.getDate();
        if (!hidden) {
            String role = SpUtils.getInstance().getString("role", "");
            if (role.equals("3")) {
                llShenfen1.setVisibility(View.VISIBLE);
                tvShenfen.setText("您当前身份:机构");
            } else if (role.equals("2")) {
                llShenfen1.setVisibility(View.VISIBLE);
                tvShenfen.setText("您当前身份:代理");
            } else if (role.equals("1")) {
                llShenfen1.setVisibility(View.VISIBLE);
                tvShenfen.setText("您当前身份:会员");
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and unregistering stops onEvent from reaching those
        // fields afterwards.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so views can be changed; only the message text "role" triggers
     * a refresh, which re-reads the role from preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrap message) {
        if (message.message.equals("role")) {
            String role = SpUtils.getInstance().getString("role", "");
            if (role.equals("3")) {
                llShenfen1.setVisibility(View.VISIBLE);
                tvShenfen.setText("您当前身份:机构");
            } else if (role.equals("2")) {
                llShenfen1.setVisibility(View.VISIBLE);
                tvShenfen.setText("您当前身份:代理");
            } else if (role.equals("1")) {
                llShenfen1.setVisibility(View.VISIBLE);
                tvShenfen.setText("您当前身份:会员");
            }
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the text "0" to every subscriber; this fragment's own onEvent ignores it
                // because it reacts only to "role".
                EventBus.getDefault().post(MessageWrap.getInstance("0"));
            }
        });
    }

    public void onViewClicked() {
        // When isShow is true the panel expands and is filled, otherwise it collapses; isShow then
        // flips, so from the initial false the first click collapses and the second expands.
        if (isShow) {
            rlContentTitle.setBackground(getContext().getResources().getDrawable(R.drawable.bg_round_frame_gray1));
            llContent.setVisibility(View.VISIBLE);
            // The panel text is filled only once data has arrived, from the first two entries of
            // role_3; each answer line is followed by a newline, e.g. answers "a" and "b" give
            // "a\nb\n".
            if (agentBean.result != null) {
                AgentBean1.ResultBean.Role3Bean question = agentBean.result.role_3.get(0);
                tvQuestion1.setText(question.question);
                StringBuilder sb1 = new StringBuilder();
                for (int i = 0; i < question.answer.size(); i++) {
                    sb1.append(question.answer.get(i) + "\n");
                }
                String answer1 = sb1.toString();
                tvAnswer1.setText(answer1);
                AgentBean1.ResultBean.Role3Bean question2 = agentBean.result.role_3.get(1);
                tvQuestion2.setText(question2.question);
                StringBuilder sb2 = new StringBuilder();
                for (int i = 0; i < question2.answer.size(); i++) {
                    sb2.append(question2.answer.get(i) + "\n");
                }
                String answer2 = sb2.toString();
                tvAnswer2.setText(answer2);
            }
        } else {
            rlContentTitle.setBackground(getContext().getResources().getDrawable(R.drawable.bg_round_frame_gray));
            llContent.setVisibility(View.GONE);
        }
        isShow = !isShow;
    }
}
