/*
 * Lists the exchange products of the bank whose id arrives in the "id" extra, and prices them for
 * the points the user types. initView attaches an empty adapter, initData asks for the products,
 * and getDateSuccess appends them. The text watcher passes each edit to the adapter and turns the
 * prices off while the box is empty. The upgrade button is shown only to members. It asks for
 * payment info, then either opens a link or runs Alipay on a worker thread and afterwards asks the
 * server for the payment state; a confirmed state hides the button.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.ProBean;
import com.dortelor.quduixiang.ui.adapter.RedoomAdapter;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.RedeemPresenter;
import com.dortelor.quduixiang.ui.view.RedeemView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.leaf.library.StatusBarUtil;

import java.util.ArrayList;

/**
 * The exchange products of one bank or operator (extra "id" = bank_id). Typing a number of points
 * shows each product's member and agent price; a member can pay the agent deposit from here.
 */
public class RedeemActivity extends BaseActivity<RedeemView, RedeemPresenter> implements RedeemView {

    /**
     * Created empty in initView so the list can be attached before the data arrives.
     */
    private RedoomAdapter adapter;
    /**
     * Made visible in initView only for members, and hidden again in getPayStateSuccess.
     */
    private TextView tvUpgrade;

    @Override
    protected RedeemPresenter createPresenter() {
        return new RedeemPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_redeem;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("积分兑换");
        tvUpgrade = (TextView) findViewById(R.id.tv_upgrade);
        // Only a member ("1", also when unset) pays the member price and is offered the upgrade.
        if (SpUtils.getInstance().getString("role", "1").equals("1")) {
            tvUpgrade.setVisibility(View.VISIBLE);
        }
        adapter = new RedoomAdapter(this, new ArrayList<ProBean.ResultBean.listBean>());
        RecyclerView rvJifen = (RecyclerView) findViewById(R.id.rv_jifen);
        rvJifen.setLayoutManager(new LinearLayoutManager(this));
        rvJifen.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (AppUtils.isConnected(this)) {
            mPresenter.getIndexDate(getIntent().getStringExtra("id"));
        } else {
            T.showShort(this, "未连接网络");
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((EditText) findViewById(R.id.et_jifen)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box turns the prices off instead of passing an empty string to the
                // adapter.
                if (TextUtils.isEmpty(s)) {
                    adapter.setShow(false);
                } else {
                    // The amount reaches the adapter before the prices are turned on.
                    adapter.setString(s.toString());
                    adapter.setShow(true);
                }
            }
        });
        tvUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isConnected(RedeemActivity.this)) {
                    mPresenter.getPayInfo();
                } else {
                    T.showShort(RedeemActivity.this, "未连接网络");
                }
            }
        });
    }

    @Override
    public void getDateSuccess(ProBean model) {
        // Appends to what the adapter already holds. initData sends the request once.
        adapter.addData(model.result.list);
    }

    @Override
    public void getDateFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void getAliSuccess(CodeBean model) {
        // A message that starts with "http" is opened by whatever app handles the link. Any other
        // message is taken as an Alipay order string and paid inside the app.
        if (model.message.startsWith("http")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.message)));
        } else {
            pay(model.message);
        }
    }

    @Override
    public void getAliFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void getPayStateSuccess(CodeBean model) {
        // Shows the server's message and hides the button, so the deposit is not offered again on
        // this screen.
        T.showShort(this, model.message);
        tvUpgrade.setVisibility(View.GONE);
    }

    @Override
    public void getPayStateFail(String error) {
        T.showShort(this, error);
    }

    /** Alipay blocks, so it runs on a worker; whatever it answers, the server says if it was paid. */
    private void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result of payV2 is not read. getPayState is posted to the UI thread, where
                // the presenter and the views may be touched.
                new PayTask(RedeemActivity.this).payV2(orderInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getPayState();
                    }
                });
            }
        }).start();
    }

    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        // Same session reset as the other screens, followed by a login screen that empties the
        // task.
        clearSp();
        Intent intent = new Intent();
        intent.setClass(RedeemActivity.this, LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Sets isLogin to false and blanks each stored profile string, the token among them, so the
     * next start finds no session.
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
