/*
 * Drives a paged order list from OrderPresenter, with its state kept in page and lodeMore. The
 * first load or a refresh asks for page 1 with lodeMore false, and that reply either rebuilds the
 * adapter or shows the empty layout. A load-more raises page and asks for it with lodeMore true,
 * and that reply is appended or ends the paging. A failure rolls page back only for a load-more.
 * loginOut blanks the stored session and opens the login screen in a fresh task.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.OrderBean;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.adapter.AdapterOrderUnPass;
import com.dortelor.quduixiang.ui.base.BaseFragment;
import com.dortelor.quduixiang.ui.presenter.OrderPresenter;
import com.dortelor.quduixiang.ui.view.OrderView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

/**
 * Lists refused orders (status "2") with their reason, with pull-to-refresh and paged load-more,
 * in the form of FragmentOrderCheck and FragmentOrderPass.
 */
public class FragmentOrderUnPass extends BaseFragment<OrderView, OrderPresenter> implements OrderView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView recyclerCopyWrite;
    SwipeRefreshLayout swipeRefresh;
    RelativeLayout LLEmpty;
    private AdapterOrderUnPass mAdapter;
    /**
     * Number of the last page asked for. It is reset to 1 by every first-page reply.
     */
    private int page = 1;
    /**
     * Tells the reply handlers which request they answer: true after onLoadMoreRequested, false
     * after onRefresh. initData relies on its starting value of false.
     */
    private boolean lodeMore = false;

    public static FragmentOrderUnPass newInstance() {
        return new FragmentOrderUnPass();
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_copy_write;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up here, right after the base class inflates, so they are set before
        // onViewCreated calls initView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerCopyWrite = (RecyclerView) view.findViewById(R.id.recycler_copy_write);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        LLEmpty = (RelativeLayout) view.findViewById(R.id.LL_empty);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.def));
    }

    @Override
    public void initData() {
        if (AppUtils.isConnected(getContext())) {
            mPresenter.getOrderDate("2", 1);
        } else {
            T.showShort(getContext(), "未连接网络");
        }
    }

    @Override
    public void getDateSuccess(OrderBean bean) {
        if (!lodeMore) {
            swipeRefresh.setRefreshing(false);
            // Resets the counter so the next load-more asks for page 2.
            page = 1;
            if (bean.result != null && bean.result.size() > 0) {
                swipeRefresh.setVisibility(View.VISIBLE);
                recyclerCopyWrite.setLayoutManager(new LinearLayoutManager(getContext()));
                // Each first-page reply makes a new adapter, which drops any pages appended
                // earlier. The load-more listener is registered again on the new adapter.
                mAdapter = new AdapterOrderUnPass(getContext(), bean.result);
                recyclerCopyWrite.setAdapter(mAdapter);
                mAdapter.setOnLoadMoreListener(this, recyclerCopyWrite);
            } else {
                // When the first page is empty, the list area is hidden and the empty layout is
                // shown.
                swipeRefresh.setVisibility(View.GONE);
                LLEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (bean.result != null && bean.result.size() > 0) {
                // After addData, loadMoreComplete lets the adapter request the next page. An empty
                // page instead calls loadMoreEnd, which stops further load-more calls.
                mAdapter.addData(bean.result);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void getDateFail(String message) {
        swipeRefresh.setRefreshing(false);
        if (lodeMore) {
            // Only a failed load-more rolls back. For example, a failed request for page 3 sets
            // page back to 2, so the retry asks for page 3 again. loadMoreFail then marks the
            // footer as failed.
            page--;
            mAdapter.loadMoreFail();
        }
        T.showShort(getContext(), message);
    }

    @Override
    public void loginOut() {
        T.showShort(getContext(), "登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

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
    public void onRefresh() {
        lodeMore = false;
        mPresenter.getOrderDate("2", 1);
    }

    @Override
    public void onLoadMoreRequested() {
        lodeMore = true;
        // page is raised before the request is made, so after the first page this asks for page 2.
        page++;
        mPresenter.getOrderDate("2", page);
    }
}
