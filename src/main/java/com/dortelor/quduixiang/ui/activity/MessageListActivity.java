/*
 * Lists the messages. initData asks the presenter for them, and getDateSuccess passes the result
 * to a MessageAdapter on a vertical list. A failure shows the presenter's message as a toast. When
 * the session has expired, loginOut blanks the stored user and opens LoginRegistActivity in a new,
 * cleared task.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.MessageBean;
import com.dortelor.quduixiang.ui.adapter.MessageAdapter;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.MessagePresenter;
import com.dortelor.quduixiang.ui.view.MessageTextView;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

/**
 * The message list of the home page; a row opens its page in WebActivity.
 */
public class MessageListActivity extends BaseActivity<MessageTextView, MessagePresenter> implements MessageTextView {

    TextView tvTitle;
    RecyclerView rvMessage;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rvMessage = (RecyclerView) findViewById(R.id.rv_message);
        tvTitle.setText("消息中心");
        // The layout manager is set before any adapter arrives, so the list can draw as soon as
        // getDateSuccess sets one.
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        mPresenter.getMessgeDate();
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getDateSuccess(MessageBean messageBean) {
        // Each answer builds a new adapter over messageBean.result, which replaces any list shown
        // before.
        rvMessage.setAdapter(new MessageAdapter(this, messageBean.result));
    }

    @Override
    public void getDateFail(String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        // The session is blanked before LoginRegistActivity starts, so the login screen opens
        // logged out.
        clearSp();
        Intent intent = new Intent();
        intent.setClass(MessageListActivity.this, LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // The cleared task already drops the other screens; finish closes this one as well.
        finish();
    }

    /**
     * Sets the keys LoginRegistActivity.loginSuccess writes to empty strings and sets isLogin to
     * false.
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
