/*
 * Shows one of five pages in a single container. Every page it has added is kept: each switch
 * hides the old page and shows the new one. selectTab maps the four tab buttons onto the pages,
 * sending tab 1 to whichever page proxyPage names. EventBus messages switch tabs or swap tab 1's
 * page, and they are received from initView until onDestroy. initData asks for the start config,
 * whose values are stored in SpUtils, and runs the version check with the installed version name.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.ConfigBean;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.UpdateBean;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.fragment.IndexFragment;
import com.dortelor.quduixiang.ui.fragment.MeFragment;
import com.dortelor.quduixiang.ui.fragment.MemberFragment;
import com.dortelor.quduixiang.ui.fragment.ProxyFragment;
import com.dortelor.quduixiang.ui.fragment.ShareFragment;
import com.dortelor.quduixiang.ui.presenter.MainPresenter;
import com.dortelor.quduixiang.ui.view.MainView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.MessageWrap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: fetches the start config and the version, and hosts the four tabs, switched by
 * hide/show. Tab 1 holds two pages, the proxy page and the member page; "1" and "0" swap them.
 */
public class MainActivity extends BaseActivity<MainView, MainPresenter> implements MainView, View.OnClickListener {

    /**
     * Index of the member page in fragments. It lies past the four tab indices, so only tab 1
     * reaches it, through proxyPage.
     */
    private static final int PAGE_MEMBER = 4;

    /**
     * The four tab buttons in tab order; each button's index is its tab number.
     */
    private TextView[] tabs;
    /** 0 home, 1 proxy, 2 share, 3 me, 4 member (the second page of tab 1). */
    private final Fragment[] fragments = new Fragment[5];
    /**
     * -1 means no page is shown yet, so the first showPage has nothing to hide.
     */
    private int currentPage = -1;
    /**
     * The page tab 1 shows: 1 for the proxy page or PAGE_MEMBER for the member page. The events
     * "0" and "1" set it.
     */
    private int proxyPage = 1;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView makes the pages anew, so the ones saved before a recreation are not restored
        // under them.
        super.onCreate(null);
    }

    @Override
    public void initView() {
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_index), (TextView) findViewById(R.id.tv_tab_proxy),
                (TextView) findViewById(R.id.tv_tab_share), (TextView) findViewById(R.id.tv_tab_me)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Paired with the unregister in onDestroy, so a destroyed screen stops receiving events.
        EventBus.getDefault().register(this);
        // All five pages are created here, but each is added to the container only the first time
        // showPage shows it.
        fragments[0] = IndexFragment.newInstance();
        fragments[1] = ProxyFragment.getInstance();
        fragments[2] = ShareFragment.newInstance();
        fragments[PAGE_MEMBER] = MemberFragment.getInsatance();
        fragments[3] = MeFragment.newInstance();
        selectTab(0);
    }

    @Override
    public void initData() {
        if (AppUtils.isConnected(this)) {
            mPresenter.getConfig();
            // The update check is sent the installed version name.
            mPresenter.isUpdate(AppUtils.getVersionName(this));
        } else {
            T.showShort(this, "未连接网络");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity, so only the four views in tabs switch anything.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrap wrap) {
        // "switchN" selects tab N; for example, "switch3" opens the Me tab. A suffix that is not a
        // number makes Integer.parseInt throw. Messages in none of the three forms are ignored.
        if (wrap.message.startsWith("switch")) {
            selectTab(Integer.parseInt(wrap.message.substring("switch".length())));
        } else if (wrap.message.equals("1")) {
            // proxyPage is set before selectTab, so tab 1 shows the member page at once, even when
            // tab 1 is already selected.
            proxyPage = PAGE_MEMBER;
            selectTab(1);
        } else if (wrap.message.equals("0")) {
            proxyPage = 1;
            selectTab(1);
        }
    }

    private void selectTab(int tab) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == tab);
            tabs[i].setTextColor(getResources().getColor(i == tab ? R.color.def : R.color.black));
        }
        // Tab 1 resolves through proxyPage. With proxyPage 4, selecting tab 1 shows fragments[4].
        showPage(tab == 1 ? proxyPage : tab);
    }

    private void showPage(int page) {
        // Selecting the page already on screen does nothing.
        if (page == currentPage) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentPage >= 0) {
            transaction.hide(fragments[currentPage]);
        }
        Fragment fragment = fragments[page];
        // A page is added once and after that only shown and hidden, so its views and state last
        // as long as this activity.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main, fragment);
        }
        // commitAllowingStateLoss lets a switch go through even after the state has been saved,
        // where commit would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
        currentPage = page;
    }

    @Override
    public void getConfigSuccess(ConfigBean model) {
        // Stored for the screens that show them later (Me tab, withdraw).
        SpUtils.getInstance().putString("service_time", model.result.service_time);
        SpUtils.getInstance().putString("withdraw", model.result.withdraw);
    }

    @Override
    public void getConfigFail(String error) {
    }

    @Override
    public void getAliSuccess(CodeBean model) {
    }

    @Override
    public void getAliFail(String error) {
    }

    @Override
    public void loginOut() {
        // Clears the stored session and restarts at LoginRegistActivity in a new, cleared task;
        // finish also closes this screen.
        T.showShort(this, "登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Blanks every key LoginRegistActivity.loginSuccess writes and sets isLogin to false.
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
    public void getUpSuccess(UpdateBean model) {
    }

    @Override
    public void getUpFail(String error) {
    }
}
