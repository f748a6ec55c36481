/*
 * Shows a withdrawal form whose upper limit is the amount string passed in the launching intent,
 * checks what the user types against it, and hands the request to the presenter. The view
 * callbacks then decide what follows. On Success the locally stored balance under "use" is lowered
 * by the amount just sent, a "count" event is posted on the EventBus and the screen closes. On
 * loginOut the stored login data is wiped and the login screen is opened in a new task.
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
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.WithDrawPersenter;
import com.dortelor.quduixiang.ui.view.WithDrawView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.IconFontTextView;
import com.dortelor.quduixiang.widget.MessageWrap;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

public class WithDrawActivity extends BaseActivity<WithDrawView, WithDrawPersenter> implements WithDrawView {

    IconFontTextView tvReturn;
    RelativeLayout rlBack;
    TextView tvTitle;
    IconFontTextView tvOther;
    RelativeLayout rlTopbarLayout;
    TextView tvName;
    TextView tvCard;
    EditText etBankCard;
    EditText etWithDraw;
    Button btSubmit;
    TextView tvRight;
    RelativeLayout rlRight;
    ImageView ivRight;
    RelativeLayout rlRightShare;
    TextView tvContent;
    /**
     * Text of the intent extra "amount"; it is shown in the hint and parsed again as the limit on
     * each submit.
     */
    private String amount;
    /**
     * Last value parsed from the input. Success subtracts it from the stored balance, so it must
     * still hold the submitted amount when that callback arrives.
     */
    private double withDrawAmount;
    private double maxAmount;

    @Override
    protected WithDrawPersenter createPresenter() {
        return new WithDrawPersenter();
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("提现");
        // The notice text comes from the "withdraw" preference and is empty when that preference
        // was never stored.
        tvContent.setText(SpUtils.getInstance().getString("withdraw", ""));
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
    public void initData() {
        super.initData();
        amount = getIntent().getStringExtra("amount");
        // For example, with amount "100" the hint reads 当前可提现100元.
        etWithDraw.setHint("当前可提现" + amount + "元");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Runs when bt_submit is clicked. The checks run in order: empty input, not a number, over the
     * limit, no network. Only after all four pass is the raw text sent to the presenter. An amount
     * equal to the limit is allowed, because the test is strictly greater-than.
     */
    public void onViewClicked() {
        String withDraw = etWithDraw.getText().toString();
        if (TextUtils.isEmpty(withDraw)) {
            T.showShort(this, "请输入提现金额");
        } else {
            try {
                // Double.parseDouble trims surrounding spaces and accepts forms such as "5d" or
                // "1e2", so any text Java reads as a double passes this check.
                withDrawAmount = Double.parseDouble(withDraw);
            } catch (NumberFormatException e) {
                T.showShort(this, "请输入正确的提现金额");
                return;
            }
            // Example: with amount "50", an input of "50.01" shows the over-limit toast, while
            // "50" goes on to the network check.
            maxAmount = Double.parseDouble(amount);
            if (withDrawAmount > maxAmount) {
                T.showShort(this, "提现金额超过额度");
            } else {
                if (AppUtils.isConnected(this)) {
                    mPresenter.withDraw(withDraw);
                } else {
                    T.showShort(this, "未连接网络");
                }

            }
        }
    }

    @Override
    public void Success(CodeBean codeBean) {
        T.showShort(this, codeBean.message);
        String use = SpUtils.getInstance().getString("use", "");
        // The stored balance is adjusted only when one exists; an empty "use" stays empty.
        if (!TextUtils.isEmpty(use)) {
            double useDouble = Double.parseDouble(use);
            // BigDecimal.valueOf works from each double's shortest decimal string, so a stored
            // "10.3" minus 0.1 gives 10.2 instead of the 10.200000000000001 that plain double
            // subtraction yields.
            BigDecimal withDrawSucAmount = BigDecimal.valueOf(useDouble).subtract(BigDecimal.valueOf(withDrawAmount));
            SpUtils.getInstance().putString("use", withDrawSucAmount + "");
        }
        // Subscribers to the "count" message are notified before this screen closes.
        EventBus.getDefault().post(MessageWrap.getInstance("count"));
        finish();


    }

    /**
     * The error text is shown as it arrives, and the form stays open for another try.
     */
    @Override
    public void Fail(String msg) {
        T.showShort(this, msg);
    }

    /**
     * The stored session is cleared first. The two flags then start the login screen as the root
     * of a fresh task and clear every activity of the current one, so Back cannot return here.
     */
    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(this, LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);


    }


    /**
     * Sets isLogin to false and overwrites the stored identity and token strings with empty
     * strings. Other preferences, such as "use" and "withdraw", are kept.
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
}
