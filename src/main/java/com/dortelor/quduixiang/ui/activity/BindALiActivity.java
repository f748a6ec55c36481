/*
 * Screen where the user enters an Alipay account, with the real name prefilled from local storage,
 * and submits it for binding. A submit click is checked in onViewClicked and confirmed in a
 * CommonDialog. If the device is online, it is then passed to the presenter's BindAliAccount, and
 * bindSuccess, bindFail and loginOut handle the possible results. Local storage through SpUtils is
 * shared state: the stored real name fills the form, success writes an "ali" flag, and loginOut
 * resets the login keys before returning to LoginRegistActivity.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.dialog.CommonDialog;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.BindALiPersenter;
import com.dortelor.quduixiang.ui.view.BindAliView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.IconFontTextView;

public class BindALiActivity extends BaseActivity<BindAliView, BindALiPersenter> implements BindAliView {


    IconFontTextView tvReturn;
    RelativeLayout rlBack;
    TextView tvTitle;
    IconFontTextView tvOther;
    TextView tvRight;
    RelativeLayout rlRight;
    RelativeLayout rlTopbarLayout;
    EditText etAliAccount;
    Button btSubmit;
    ImageView ivRight;
    RelativeLayout rlRightShare;
    EditText etRealName;
    /**
     * Copy of the stored "realname" value shown in etRealName. It is empty when nothing is stored.
     */
    private String realName;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bind_ali;
    }


    @Override
    protected BindALiPersenter createPresenter() {
        return new BindALiPersenter();
    }


    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        super.initView();

        tvTitle.setText("绑定支付宝");
        // The default "" means a missing or cleared name just leaves the field empty.
        realName = SpUtils.getInstance().getString("realname", "");
        etRealName.setText(realName);
    }

    @Override
    public void bindSuccess(CodeBean codeBean) {

        // finish() only schedules the close, so the flag below is still written.
        T.showShort(this, codeBean.message);
        finish();
        // Records in local storage, under the boolean key "ali", that an account is now bound.
        SpUtils.getInstance().putBoolean("ali", true);
    }

    @Override
    public void bindFail(String msg) {
        T.showShort(this, msg);
    }


    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent it = new Intent();
        it.setClass(this, LoginRegistActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the current task, this screen included, so
        // pressing back on the login screen does not return here.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
    }

    /**
     * 清楚本地存储
     */
    private void clearSp() {
        // Keys are overwritten with false or empty strings rather than removed. Readers that use
        // those defaults, such as the "realname" lookup in initView, see them as unset.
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // The account is checked untrimmed while the name is trimmed. A name of only
                // spaces is rejected, but an account of only spaces passes.
                final String aliAccount = etAliAccount.getText().toString();
                String name = etRealName.getText().toString().trim();
                if (TextUtils.isEmpty(aliAccount)) {
                    T.showShort(this, "请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    T.showShort(this, "请输入姓名");
                    return;
                }

                // Nothing is sent at this point. The request is made only from the dialog's
                // positive button.
                initDialog(aliAccount);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void initDialog(final String aliAccount) {

        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("请确认输入的支付宝账号的正确性,如填写错误,无法提现")
                .setTitle("温馨提示")
                .setPositive("确定")
                .setNegtive("取消").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                //提交
                if (AppUtils.isConnected(BindALiActivity.this)) {
                    // Only the account string is passed on. The real name typed in the form is
                    // checked but never sent.
                    mPresenter.BindAliAccount(aliAccount);
                } else {
                    T.showShort(BindALiActivity.this, "未连接网络");
                }
            }

            @Override
            public void onNegtiveClick() {
                // Cancel just closes the dialog without sending anything.
                dialog.dismiss();
            }
        }).show();

    }


}
