/*
 * Lists wallet records for one of three filters, paging through
 * AcountPresenter.getAccountDate(type, page) and showing them in a RecyclerView inside a
 * SwipeRefreshLayout. A tab tap, a pull-to-refresh and the first load each request page 1, and the
 * adapter's load-more callback requests the next page. The lodeMore flag is set before each
 * request and tells getDateSuccess and getDateFail whether a reply replaces the list or adds to
 * it. The page field tracks the last page requested.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.CountBean;
import com.dortelor.quduixiang.ui.adapter.AcountAdapter;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.AcountPresenter;
import com.dortelor.quduixiang.ui.view.AcountView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

/**
 * Wallet detail: the totals given as extras ("total", "use") over the wallet records of one type
 * ("0" all, "1" in, "2" out), paged; the top bar's right button opens the withdrawal history.
 */
public class CountActivity extends BaseActivity<AcountView, AcountPresenter> implements AcountView,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filter tabs in index order; each tab's index, turned into a string by selectType, is the
     * type sent to the server.
     */
    private TextView[] types;
    private RecyclerView recyclerCopyWrite;
    private SwipeRefreshLayout swipeRefresh;
    private View LLEmpty;
    private AcountAdapter mAdapter;
    /**
     * Always one of "0", "1" or "2", the String form of a tab index.
     */
    private String type = "0";
    /**
     * Last page requested: onLoadMoreRequested raises it before asking, getDateFail lowers it
     * again when that load fails, and a successful refresh reply resets it to 1.
     */
    private int page = 1;
    /**
     * True while the latest request is a load-more, and false while it is a page-1 request.
     */
    private boolean lodeMore = false;

    @Override
    protected AcountPresenter createPresenter() {
        return new AcountPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_count;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("账户明细");
        ((TextView) findViewById(R.id.tv_right)).setText("提现记录");
        ((TextView) findViewById(R.id.tv_total)).setText("累计收益(元)\n" + getIntent().getStringExtra("total"));
        ((TextView) findViewById(R.id.tv_use)).setText("可提现(元)\n" + getIntent().getStringExtra("use"));
        types = new TextView[]{(TextView) findViewById(R.id.tv_type_all), (TextView) findViewById(R.id.tv_type_in),
                (TextView) findViewById(R.id.tv_type_out)};
        for (TextView t : types) {
            t.setOnClickListener(this);
        }
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        recyclerCopyWrite = (RecyclerView) findViewById(R.id.recycler_copy_write);
        recyclerCopyWrite.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.def));
        LLEmpty = findViewById(R.id.LL_empty);
        // Colours the first tab and sets type to "0"; no request is sent here.
        selectType(0);
    }

    @Override
    public void initData() {
        if (AppUtils.isConnected(this)) {
            mPresenter.getAccountDate(type, 1);
        } else {
            T.showShort(this, "未连接网络");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_right) {
            startActivity(new Intent(this, WithDrawHisActivity.class));
        } else {
            // A click that is not on back or the right button is matched by reference against the
            // tabs; a matching tab selects its type and reloads page 1.
            for (int i = 0; i < types.length; i++) {
                if (types[i] == v) {
                    selectType(i);
                    onRefresh();
                }
            }
        }
    }

    private void selectType(int index) {
        type = String.valueOf(index);
        for (int i = 0; i < types.length; i++) {
            types[i].setTextColor(getResources().getColor(i == index ? R.color.def : R.color.black));
        }
    }

    @Override
    public void onRefresh() {
        // Clears lodeMore so the reply replaces the list; page itself is reset only when that
        // reply succeeds.
        lodeMore = false;
        mPresenter.getAccountDate(type, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        lodeMore = true;
        // Example: after page 1 is shown, page becomes 2 and page 2 is requested; if that fails,
        // getDateFail sets page back to 1, so the next attempt asks for page 2 again.
        page++;
        mPresenter.getAccountDate(type, page);
    }

    @Override
    public void getDateSuccess(CountBean bean) {
        if (!lodeMore) {
            swipeRefresh.setRefreshing(false);
            page = 1;
            // Another type may have shown the empty view before, so both views are set each time.
            if (bean.result != null && bean.result.size() > 0) {
                swipeRefresh.setVisibility(View.VISIBLE);
                LLEmpty.setVisibility(View.GONE);
                // A new adapter is built for each page-1 reply, and the load-more listener is
                // attached only here, so a filter with no records never offers load-more.
                mAdapter = new AcountAdapter(this, bean.result);
                recyclerCopyWrite.setAdapter(mAdapter);
                mAdapter.setOnLoadMoreListener(this, recyclerCopyWrite);
            } else {
                swipeRefresh.setVisibility(View.GONE);
                LLEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (bean.result != null && bean.result.size() > 0) {
                // Adds the page and lets the adapter ask for more; an empty or null page ends
                // paging with loadMoreEnd, so no further pages are requested.
                mAdapter.addData(bean.result);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void getDateFail(String error) {
        // The spinner stops on any failure. The page counter and adapter change only for a failed
        // load-more, so a failed refresh keeps the previous list on screen.
        swipeRefresh.setRefreshing(false);
        if (lodeMore) {
            page--;
            mAdapter.loadMoreFail();
        }
        T.showShort(this, error);
    }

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
     * Sets the login flag to false and blanks each stored profile string.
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
