/*
 * Runs a self-service declaration form whose rows are built from the tab and date string lists
 * passed in the intent and shown through InputAdapter in recyclerDhm. On submit, every row's text
 * must be filled and the protocol button ticked. The texts then replace date and go to the
 * presenter: via sendMessage for a new entry, or via sendMessage1 with the id when type is edit.
 * postDecMesSuc forwards the category, the returned order id and both lists to
 * AutoDeclartionWaitActivity and closes the form, while postDecMesFail empties date and shows the
 * message.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.AutoDeclarationBean;
import com.dortelor.quduixiang.model.NormalBean;
import com.dortelor.quduixiang.ui.adapter.InputAdapter;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.AutoPresenter;
import com.dortelor.quduixiang.ui.view.AutoView;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.IconFontTextView;

import java.util.ArrayList;

public class AutoActivity extends BaseActivity<AutoView, AutoPresenter> implements AutoView {

    View viewHead;
    IconFontTextView tvReturn;
    RelativeLayout rlBack;
    TextView tvTitle;
    IconFontTextView tvOther;
    TextView tvRight;
    RelativeLayout rlRight;
    ImageView ivRight;
    RelativeLayout rlRightShare;
    RelativeLayout rlTopbarLayout;
    LinearLayout rlHead;
    TextView tvTip;
    RecyclerView recyclerDhm;
    RadioButton rbProtocol;
    TextView tvProtocol;
    Button btSubmit;
    private ArrayList<String> tab;
    private ArrayList<String> date;
    private InputAdapter inputAdapter;
    private String category_id;
    /**
     * Mirrors rbProtocol's checked state; the submit handler refuses to send while it is false.
     */
    private boolean read = false;
    private boolean isService = false;
    /**
     * The intent's type extra. Only the value edit switches submission to sendMessage1 and makes
     * id meaningful.
     */
    private String type;
    private String id;

    @Override
    protected AutoPresenter createPresenter() {
        return new AutoPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tvTitle.setText("自助报单");
    }

    @Override
    public void initData() {
        mPresenter.isService();
        type = getIntent().getStringExtra("type");
        // The caller must pass a type extra, since calling equals on a missing one throws. The two
        // branches differ only in that edit also reads id.
        if (type.equals("edit")) {
            id = getIntent().getStringExtra("id");
            category_id = getIntent().getStringExtra("category_id");
            tab = getIntent().getStringArrayListExtra("tab");
            date = getIntent().getStringArrayListExtra("date");
        } else {
            category_id = getIntent().getStringExtra("category_id");
            tab = getIntent().getStringArrayListExtra("tab");
            date = getIntent().getStringArrayListExtra("date");
        }

        // tab and date are handed to the adapter here, and tab.size() later decides how many rows
        // the submit handler reads.
        inputAdapter = new InputAdapter(this, tab, date);
        recyclerDhm.setLayoutManager(new LinearLayoutManager(this));
        recyclerDhm.setAdapter(inputAdapter);
    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    read = true;
                } else {
                    read = false;
                }
            }
        });
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with three rows of which two are filled, count ends at 2, which is
                // less than 3, so the incomplete-form toast shows and nothing is sent.
                int count = 0;
                // Every row must be non-empty, so a single blank field blocks submission with a
                // toast; so does an unticked protocol button.
                for (int i = 0; i < tab.size(); i++) {
                    EditText editText = (EditText) inputAdapter.getViewByPosition(recyclerDhm, i, R.id.et_name);
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        count++;
                    }
                }
                if (count < tab.size()) {
                    T.showShort(AutoActivity.this, "请将信息填写完整");
                } else if (!read) {
                    T.showShort(AutoActivity.this, "请先阅读并同意自助兑换协议");
                } else {
                    // A fresh list is built rather than appending to the old one, so it holds
                    // exactly one value per row in row order, with index 0 holding the first
                    // field.
                    date = new ArrayList<>();
                    for (int i = 0; i < tab.size(); i++) {
                        EditText editText = (EditText) inputAdapter.getViewByPosition(recyclerDhm, i, R.id.et_name);
                        date.add(i, editText.getText().toString());
                    }
                    // Any type other than edit is treated as a new declaration and sent without an
                    // id.
                    if (!type.equals("edit")) {
                        mPresenter.sendMessage(category_id, tab, date);
                    } else {
                        mPresenter.sendMessage1(id, category_id, tab, date);
                    }
                }

            }
        });
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", "4");
                intent.setClass(AutoActivity.this, ProcotolActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_auto;
    }

    @Override
    public void postDecMesSuc(AutoDeclarationBean data) {
        T.showShort(this, data.message);
        Intent intent = new Intent();
        intent.putExtra("category_id", category_id);
        // data.result is passed on as orderid along with the submitted lists, and finish then
        // removes the form from the back stack.
        intent.putExtra("orderid", data.result);
        intent.putStringArrayListExtra("tab", tab);
        intent.putStringArrayListExtra("date", date);
        intent.setClass(this, AutoDeclartionWaitActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void postDecMesFail(String msg) {
        // Clearing is harmless for a retry, because the submit handler rebuilds date from the
        // fields before each send.
        date.clear();
        T.showShort(this, msg);
    }

    @Override
    public void isService(NormalBean data) {
        T.showShort(this, data.message);
    }

    /**
     * 强制登录退出
     */
    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(AutoActivity.this, LoginRegistActivity.class);
        // CLEAR_TASK removes every activity in the task, this one included, even without a finish
        // call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    /**
     * Marks the user as logged out and overwrites each stored profile and session key with an
     * empty string.
     */
    private void clearSp(){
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
        // date comes from an intent extra that may be absent, so it can be null here.
        if (date != null) {
            date.clear();
        }
    }
}
