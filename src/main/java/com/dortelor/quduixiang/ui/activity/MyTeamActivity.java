/*
 * Lists the team. When the device is online, initData asks the presenter for it, and
 * getDateSuccess shows result.list in a vertical RecyclerView through MyTeamAdapter. Offline, a
 * toast shows and the list stays empty. When the session has expired, loginOut blanks the stored
 * user and opens LoginRegistActivity in a new, cleared task.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.TeamBean;
import com.dortelor.quduixiang.ui.adapter.MyTeamAdapter;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.MyTeamPresenter;
import com.dortelor.quduixiang.ui.view.MyTeamView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

/**
 * The users the current user invited, one row each, with their counts and a call button.
 */
public class MyTeamActivity extends BaseActivity<MyTeamView, MyTeamPresenter> implements MyTeamView {

    private RecyclerView rvTeam;

    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_team;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("我的团队");
        rvTeam = (RecyclerView) findViewById(R.id.rv_team);
        // The layout manager is in place before any answer arrives, so the adapter set later can
        // draw at once.
        rvTeam.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        if (AppUtils.isConnected(this)) {
            mPresenter.getTeamDate();
        } else {
            T.showShort(this, "未连接网络");
        }
    }

    @Override
    public void getDateSuccess(TeamBean model) {
        // Each answer builds a new adapter, so the rows shown are exactly model.result.list.
        rvTeam.setAdapter(new MyTeamAdapter(this, model.result.list));
    }

    @Override
    public void getDateFail(String error) {
        // The presenter's error text is shown as given.
        T.showShort(this, error);
    }

    @Override
    public void loginOut() {
        T.showShort(this, "登录失效重新登录");
        // The session is blanked before LoginRegistActivity opens, so the login screen starts
        // logged out.
        clearSp();
        Intent intent = new Intent();
        intent.setClass(this, LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Sets the same keys that LoginRegistActivity.loginSuccess writes to empty strings and sets
     * isLogin to false.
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
