/*
 * Polls the declaration's status and lets the user act on it. initData starts the first request;
 * getDateFail reschedules the refresh Runnable on tvState every 3000 ms while the code is 1 or 2,
 * and getDateSuc or any other code stops it. Each successful action (send code, close, upload,
 * post) requests the status again at once, which restarts the loop if needed. The refresh callback
 * is removed before each reschedule and in onDestroy, so at most one poll is pending.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.NormalBean;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.AutoDeclarationResultPresenter;
import com.dortelor.quduixiang.ui.view.AutoDeclarationResultView;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.leaf.library.StatusBarUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

/**
 * Follows a self-service declaration (extras of AutoActivity: category_id, orderid, tab, date):
 * declara/msg every few seconds until it is done (200) or closed, with reconnect, the bank's
 * verification code, an image upload, closing and editing the form.
 */
public class AutoDeclartionWaitActivity extends BaseActivity<AutoDeclarationResultView, AutoDeclarationResultPresenter>
        implements AutoDeclarationResultView, View.OnClickListener {

    /** declara/msg: 1 waiting for the bank, 2 the bank sent a verification code. */
    private static final int STATE_WAIT = 1;
    private static final int STATE_CODE = 2;

    private String orderid;
    private TextView tvState;
    private View llCode;
    private EditText etCode;
    /**
     * Every reschedule uses this one instance so that removeCallbacks can find and cancel it.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // Reads orderid when it runs, so it uses the id set in initData.
            mPresenter.getDate(orderid);
        }
    };

    @Override
    protected AutoDeclarationResultPresenter createPresenter() {
        return new AutoDeclarationResultPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_auto_declartion_wait;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("报单进度");
        tvState = (TextView) findViewById(R.id.tv_state);
        llCode = findViewById(R.id.ll_code);
        etCode = (EditText) findViewById(R.id.et_code);
    }

    @Override
    public void initData() {
        // May be null if the caller left out the extra; it is passed to every presenter call as
        // is.
        orderid = getIntent().getStringExtra("orderid");
        mPresenter.getDate(orderid);
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_send_code).setOnClickListener(this);
        findViewById(R.id.tv_reconnect).setOnClickListener(this);
        findViewById(R.id.tv_upload).setOnClickListener(this);
        findViewById(R.id.tv_edit).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_send_code:
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    T.showShort(this, "请输入验证码");
                } else {
                    // type "1": the code came by SMS
                    mPresenter.sendCode(orderid, code, "1");
                }
                break;
            case R.id.tv_reconnect:
                mPresenter.reconnect(orderid);
                break;
            case R.id.tv_upload:
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(new Intent(this, ImageGridActivity.class), 100);
                break;
            case R.id.tv_edit:
                Intent intent = new Intent(this, AutoActivity.class);
                intent.putExtra("type", "edit");
                intent.putExtra("id", orderid);
                intent.putExtra("category_id", getIntent().getStringExtra("category_id"));
                // Passes on the category_id, tab and date extras this screen received, plus type
                // "edit" and the order id as "id".
                intent.putStringArrayListExtra("tab", getIntent().getStringArrayListExtra("tab"));
                intent.putStringArrayListExtra("date", getIntent().getStringArrayListExtra("date"));
                startActivity(intent);
                // Finishing here stops this screen's polling through onDestroy.
                finish();
                break;
            case R.id.tv_close:
                mPresenter.closeUser();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the picker's own result code, so a cancelled pick (any other code) does nothing.
        if (requestCode == 100 && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // Only the first picked image is uploaded; the list is assumed non-empty.
            mPresenter.uploadImage(images.get(0).path, orderid);
        }
    }

    @Override
    public void getDateSuc(NormalBean model) {
        // Cancels a pending refresh, so polling ends once the status is done.
        tvState.removeCallbacks(refresh);
        tvState.setText(model.message);
        llCode.setVisibility(View.GONE);
    }

    @Override
    public void getDateFail(NormalBean model) {
        tvState.setText(model.message);
        // Example: code 2 shows the code row and polls again in 3 s; code 1 hides it and polls
        // again; any other code hides it and stops.
        llCode.setVisibility(model.code == STATE_CODE ? View.VISIBLE : View.GONE);
        // Removing first keeps a single pending refresh even if getDateFail arrives twice.
        tvState.removeCallbacks(refresh);
        if (model.code == STATE_WAIT || model.code == STATE_CODE) {
            tvState.postDelayed(refresh, 3000);
        }
    }

    @Override
    public void sendSuccess(NormalBean model) {
        T.showShort(this, model.message);
        // Polls again at once instead of waiting for the pending refresh, to show the bank's next
        // state.
        mPresenter.getDate(orderid);
    }

    @Override
    public void getSendFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void closeSuc(NormalBean model) {
        T.showShort(this, model.message);
        // Same immediate poll as after sending a code.
        mPresenter.getDate(orderid);
    }

    @Override
    public void closeFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void upSuccess(NormalBean model) {
        T.showShort(this, model.message);
        mPresenter.getDate(orderid);
    }

    @Override
    public void upFail(String error) {
        T.showShort(this, error);
    }

    @Override
    public void postDecMesSuc(NormalBean model) {
        T.showShort(this, model.message);
        mPresenter.getDate(orderid);
    }

    @Override
    public void postDecMesFail(String error) {
        T.showShort(this, error);
    }

    /**
     * Called when the session is no longer valid: clears the stored session and restarts at the
     * login screen.
     */
    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(AutoDeclartionWaitActivity.this, LoginRegistActivity.class);
        // NEW_TASK with CLEAR_TASK removes every screen in the task, this one included, so back
        // cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Blanks the same session keys that login stores and sets isLogin to false; the keys must stay
     * in step with the other screens' copies.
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
    protected void onDestroy() {
        super.onDestroy();
        // Without this the posted refresh would still fire after the screen is gone and call the
        // presenter.
        tvState.removeCallbacks(refresh);
    }
}
