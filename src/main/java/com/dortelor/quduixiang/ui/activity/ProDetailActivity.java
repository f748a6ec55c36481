/*
 * Screen for one exchange product. initView fills the guide texts from the intent and lays out
 * three lists, and initData asks the presenter for the rate table and the address list of
 * category_id. The ProView callbacks below then fill those lists. The declaration button depends
 * on DeclarationActivity.category_id, which initView clears, so a product must be picked on this
 * screen before DeclarationActivity opens. A successful address add reloads the address list, and
 * loginOut clears the stored session and restarts at the login screen.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.AddressAddBean;
import com.dortelor.quduixiang.model.AddressBean;
import com.dortelor.quduixiang.model.ProDetailBean;
import com.dortelor.quduixiang.ui.adapter.AddressAdapter;
import com.dortelor.quduixiang.ui.adapter.CodeAdapter;
import com.dortelor.quduixiang.ui.adapter.sheetAdapter3;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.ProPresenter;
import com.dortelor.quduixiang.ui.view.ProView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.leaf.library.StatusBarUtil;

/**
 * One exchange product (the extras RedoomAdapter puts): its guide, the rate table of its products,
 * the product chips for a manual declaration, the mailing addresses and customer service.
 */
public class ProDetailActivity extends BaseActivity<ProView, ProPresenter> implements ProView, View.OnClickListener {

    /**
     * The "category_id" extra. It is read in initData and used for both requests and for adding an
     * address.
     */
    private String categoryId;
    private RecyclerView rvSheet;
    private RecyclerView rvCode;
    private RecyclerView rvAddress;
    private TextView tvAddAddress;

    @Override
    protected ProPresenter createPresenter() {
        return new ProPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pro_detail;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("proname"));
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
        ((TextView) findViewById(R.id.tv_clues)).setText(getIntent().getStringExtra("clues"));
        tvAddAddress = (TextView) findViewById(R.id.tv_add_address);
        rvSheet = (RecyclerView) findViewById(R.id.rv_sheet);
        rvSheet.setLayoutManager(new LinearLayoutManager(this));
        rvCode = (RecyclerView) findViewById(R.id.rv_code);
        // Two columns for the product chips.
        rvCode.setLayoutManager(new GridLayoutManager(this, 2));
        rvAddress = (RecyclerView) findViewById(R.id.rv_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        // The product is chosen again on this screen.
        DeclarationActivity.category_id = null;
    }

    @Override
    public void initData() {
        categoryId = getIntent().getStringExtra("category_id");
        // Offline, neither request is sent and all three lists stay empty.
        if (AppUtils.isConnected(this)) {
            mPresenter.getDate(categoryId);
            mPresenter.getAddressDate(categoryId);
        } else {
            T.showShort(this, "未连接网络");
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_declara).setOnClickListener(this);
        findViewById(R.id.tv_kefu).setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_declara:
                // Empty and null both mean that no product has been picked since initView cleared
                // the field.
                if (TextUtils.isEmpty(DeclarationActivity.category_id)) {
                    T.showShort(this, "请先选择产品");
                } else {
                    startActivity(new Intent(this, DeclarationActivity.class));
                }
                break;
            case R.id.tv_add_address:
                // On success, getAddAddressSuccess shows the server message and asks for the list
                // again.
                mPresenter.addAddress(categoryId);
                break;
            case R.id.tv_kefu:
                Intent intent = new Intent(this, ServiceChatActivity.class);
                // Forwards the product name and danjia from this screen's own intent, together
                // with type "1".
                intent.putExtra("type", "1");
                intent.putExtra("proname", getIntent().getStringExtra("proname"));
                intent.putExtra("danjia", getIntent().getStringExtra("danjia"));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getDateSuccess(ProDetailBean model) {
        // Both lists are built from the same result: one as rows of the rate table and one as
        // chips in the two-column grid.
        rvSheet.setAdapter(new sheetAdapter3(this, model.result));
        rvCode.setAdapter(new CodeAdapter(this, model.result));
    }

    @Override
    public void getAddressFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void getAddressSuccess(AddressBean model) {
        // Once addresses have loaded, the add button is hidden.
        tvAddAddress.setVisibility(View.GONE);
        rvAddress.setAdapter(new AddressAdapter(this, model.result));
    }

    @Override
    public void getDateFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void getAddAddressSuccess(AddressAddBean model) {
        T.showShort(this, model.message);
        // The list is fetched again rather than appended to, so it shows what the server now
        // holds.
        mPresenter.getAddressDate(categoryId);
    }

    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(ProDetailActivity.this, LoginRegistActivity.class);
        // NEW_TASK with CLEAR_TASK drops every screen of the current task, so Back on the login
        // screen cannot return to a screen of the expired session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Forgets the session: isLogin becomes false, and each stored profile field, the token
     * included, is set to an empty string.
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
