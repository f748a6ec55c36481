/*
 * Runs the settings screen: a title, the app's version label, and entries that open password
 * change, about, and two ProcotolActivity pages, or log the user out. Clicks reach onViewClicked
 * through the binder, which picks an action by view id. A logout request goes through the
 * presenter only when the device is online. Its result comes back through the LoginoutView
 * callbacks: success wipes the stored session and restarts at the login screen in a fresh task,
 * while failure only shows a message.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.LoginOutPresenter;
import com.dortelor.quduixiang.ui.view.LoginoutView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.IconFontTextView;

public class SettingActivity extends BaseActivity<LoginoutView, LoginOutPresenter> implements LoginoutView {


    /**
     * Set by SettingActivity$$ViewBinder and nulled by its unbind; they have no access modifier so
     * that binder, in the same package, can assign them.
     */
    IconFontTextView tvReturn;
    RelativeLayout rlBack;
    IconFontTextView tvOther;
    TextView tvTitle;
    TextView tvRight;
    RelativeLayout rlRight;
    RelativeLayout rlTopbarLayout;
    LinearLayout llChangePass;
    LinearLayout llAboutUs;
    LinearLayout llLogOut;
    ImageView ivRight;
    RelativeLayout rlRightShare;
    TextView tvVersion;
    TextView tvUserProtocol;
    TextView tvUserYinsi;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        // Lets the window draw under a transparent status bar.
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        // tvTitle and tvVersion must already be bound when this runs.
        super.initView();
        tvTitle.setText("设置");
        tvVersion.setText("版本号:" + AppUtils.getVersionName(this));

    }

    @Override
    protected LoginOutPresenter createPresenter() {
        // The presenter carries out the logout request; its outcome arrives in loginOutSuccess or
        // loginOutFail below.
        return new LoginOutPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and click listeners through the binder; it throws if any required
        // id is not in the content view at this point.
        ButterKnife.bind(this);


    }

    public void onViewClicked(View view) {
        // Ids with no case, such as tv_title, do nothing.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_change_pass:
                Intent intent = new Intent();
                intent.setClass(SettingActivity.this, EditLogPassActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about_us:
                Intent intent_about_us = new Intent();
                intent_about_us.setClass(SettingActivity.this, AboutUsActivity.class);
                startActivity(intent_about_us);
                break;
            case R.id.ll_log_out:
                // Offline, no request is sent and only a toast is shown, so the stored session
                // stays as it is.
                if (AppUtils.isConnected(SettingActivity.this)) {
                    mPresenter.loginOut();
                } else {
                    T.showShort(SettingActivity.this, "未连接网络");
                }
                break;
            case R.id.tv_user_protocol:
                Intent intent_user_protocol = new Intent();
                // The "type" extra tells ProcotolActivity which page to show: "1" here and "0" for
                // tv_user_yinsi below, both passed as strings.
                intent_user_protocol.putExtra("type", "1");
                intent_user_protocol.setClass(SettingActivity.this, ProcotolActivity.class);
                startActivity(intent_user_protocol);
                break;
            case R.id.tv_user_yinsi:
                Intent intent_user_yinsi = new Intent();
                intent_user_yinsi.putExtra("type", "0");
                intent_user_yinsi.setClass(SettingActivity.this, ProcotolActivity.class);
                startActivity(intent_user_yinsi);
                break;
        }
    }

    @Override
    public void loginOutSuccess(CodeBean bean) {
        // Session values are wiped before the login screen starts, so that screen does not see the
        // old login.
        clearSp();
        Intent i = new Intent();
        i.setClass(SettingActivity.this, LoginRegistActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, this one included, so back
        // cannot return to settings after logout.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Sets isLogin to false and blanks eleven string keys, overwriting them rather than removing
     * them; any key left out here keeps its value after logout.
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

    /**
     * A failed logout leaves the stored session and this screen unchanged, and shows the message.
     */
    @Override
    public void loginOutFail(String message) {
        T.showShort(this, message);
    }
}
