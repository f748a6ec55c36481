/*
 * Shows a paged list of records fetched through WithDrawHisPresenter, always passing the status
 * argument "1". The first load and pull-to-refresh request page 1 and build a new adapter. The
 * adapter's load-more callback requests the next page and appends it. The lodeMore flag, set
 * before each request, tells the shared Success and Fail callbacks which path a response belongs
 * to. An expired login clears stored user data and opens the login screen.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.WithHisBean;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.adapter.WithDrawAdapter;
import com.dortelor.quduixiang.ui.base.BaseFragment;
import com.dortelor.quduixiang.ui.presenter.WithDrawHisPresenter;
import com.dortelor.quduixiang.ui.view.WithDrawHisView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.DividerItemDecoration;

public class FragmentWithDrawSuc extends BaseFragment<WithDrawHisView, WithDrawHisPresenter> implements WithDrawHisView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    RecyclerView recyclerCopyWrite;
    SwipeRefreshLayout swipeRefresh;
    ImageView img;
    RelativeLayout LLEmpty;
    private WithDrawAdapter mAdapter;
    /**
     * Last page requested: reset to 1 by each first-page response, raised by load-more, and
     * lowered again when that load-more fails.
     */
    private int page = 1;
    /**
     * Selects replace or append in Success; set by onRefresh and onLoadMoreRequested, and left at
     * its default false by initData.
     */
    private boolean lodeMore = false;

    public static FragmentWithDrawSuc newInstance() {
        return new FragmentWithDrawSuc();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_copy_write;
    }

    @Override
    protected WithDrawHisPresenter createPresenter() {
        return new WithDrawHisPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by super, because the binder searches for its ids inside
        // that view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(
                getResources().getColor(R.color.def));
    }

    @Override
    public void initData() {
        // Only this first load checks connectivity; refresh and load-more call the presenter
        // directly.
        if (AppUtils.isConnected(getContext())) {
            mPresenter.getOrderDate("1", 1);
        } else {
            T.showShort(getContext(), "未连接网络");
        }
    }

    @Override
    public void Success(WithHisBean data) {
        // First-page path: stop the refresh spinner and reset page to 1. Then either build a fresh
        // adapter over the results, or show the empty layout when the result list is null or
        // empty.
        if (!lodeMore) {
            swipeRefresh.setRefreshing(false);
            page =1;
            if(data.result!=null&&data.result.size()>0) {
                swipeRefresh.setVisibility(View.VISIBLE);
                recyclerCopyWrite.setLayoutManager(new LinearLayoutManager(getContext()));
                // Checking the count keeps a divider from being added again on every refresh.
                if (recyclerCopyWrite.getItemDecorationCount() == 0) {
                    recyclerCopyWrite.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
                }
                mAdapter = new WithDrawAdapter(getContext(), data.result);
                recyclerCopyWrite.setAdapter(mAdapter);
                // The listener is registered on each new adapter, so scrolling to its end calls
                // onLoadMoreRequested.
                mAdapter.setOnLoadMoreListener(this, recyclerCopyWrite);
            }else {
                swipeRefresh.setVisibility(View.GONE);
                LLEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            // A null or empty next page calls loadMoreEnd, which tells the adapter there is no
            // more data. A filled page is appended, and the loading footer is reset.
            if (data.result != null && data.result.size() > 0) {
                mAdapter.addData(data.result);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void Fail(String message) {
        swipeRefresh.setRefreshing(false);
        // Example: with pages 1 and 2 shown, load-more raises page to 3; if that fails, page drops
        // back to 2, so the adapter's retry asks for page 3 again.
        if (lodeMore) {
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
        // These flags start the login screen in a new task and clear the existing one, so back
        // does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * Overwrites twelve stored user entries with false or empty strings instead of removing them.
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
    public void onRefresh() {
        // Clearing lodeMore makes Success replace the list; page itself returns to 1 only when
        // that response arrives.
        lodeMore = false;
            mPresenter.getOrderDate("1", 1);
    }

    @Override
    public void onLoadMoreRequested() {
        lodeMore = true;
        page++;
            mPresenter.getOrderDate("1", page);
    }
}
