/*
 * Screen that binds a bank card for the holder whose name it shows. The submit click, wired by
 * BankAddActivity$$ViewBinder, checks the input and the network before handing the card number to
 * BindBankCarePersenter. The presenter reports back through the BindBankCardView methods:
 * bindSuccess stores the card and bank name, posts an "update" event and closes; bindFail shows
 * the message; loginOut wipes the saved session and restarts at the login screen. The view fields
 * are filled only by ButterKnife.bind in onCreate.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.BindCardBean;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.BindBankCarePersenter;
import com.dortelor.quduixiang.ui.view.BindBankCardView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.IconFontTextView;
import com.dortelor.quduixiang.widget.MessageWrap;

import org.greenrobot.eventbus.EventBus;

public class BankAddActivity extends BaseActivity<BindBankCardView, BindBankCarePersenter> implements BindBankCardView{

    /**
     * Package-private so the generated ViewBinder in the same package can assign them directly.
     */
    IconFontTextView tvReturn;
    RelativeLayout rlBack;
    TextView tvTitle;
    IconFontTextView tvOther;
    RelativeLayout rlTopbarLayout;
    TextView tvName;
    EditText etBankCard;
    Button btSubmit;


    @Override
    protected BindBankCarePersenter createPresenter() {
        return new BindBankCarePersenter();
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }


    @Override
    public void initListener() {
        super.initListener();

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    @Override
    public void bindSuccess(BindCardBean bindCardBean) {
        T.showShort(this,bindCardBean.message);
        // The card and bank name are written before "update" is posted and the screen finishes.
        SpUtils.getInstance().putString("bankcard",bindCardBean.result.bankcard);
        SpUtils.getInstance().putString("bankname",bindCardBean.result.bankname);
        EventBus.getDefault().post(MessageWrap.getInstance("update"));
        finish();
    }

    @Override
    public void bindFail(String message) {

    T.showShort(this,message);
    }

    @Override
    public void loginOut() {
        T.showShort(this,"登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(this, LoginRegistActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so Back from the login
        // screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Overwrites each session key with false or an empty string rather than removing it.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bank_add;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("添加银行卡");

    }

    @Override
    public void initData() {
        // The holder's name comes from the "name" extra set by the launching screen; it is only
        // displayed and is not sent with the bind request.
        String name = getIntent().getStringExtra("name");
        tvName.setText(name);

    }

    /**
     * Checks run in order: an empty card number shows a prompt and stops, then a missing network
     * shows a notice and stops. Only non-empty input with a connection reaches the presenter. The
     * number is sent as typed and is not trimmed, so " 123" is passed with its leading space.
     */
    public void onViewClicked() {
        String etBankCardString = etBankCard.getText().toString();
        if (!TextUtils.isEmpty(etBankCardString)){
            if (AppUtils.isConnected(this)){
        mPresenter.BindBankCard(etBankCardString);
            }else {
                T.showShort(this,"未连接网络");
            }
        }else {
            T.showShort(this,"请输入银行卡号");
        }
    }
}
