/*
 * Shows a pull-to-refresh list of WithHisBean results from WithDrawHisPresenter, loading more
 * pages as the user scrolls, and every request sends "0" as its first argument. Before each
 * request, lodeMore records whether it is a refresh or a load-more. The WithDrawHisView callbacks
 * Success and Fail branch on that flag, while page tracks the paging. View fields are bound in
 * onCreateView and nulled in onDestroyView. loginOut clears the stored login data and opens the
 * login screen in a new task.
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

public class FragmentWithDraw extends BaseFragment<WithDrawHisView, WithDrawHisPresenter> implements WithDrawHisView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
  RecyclerView recyclerCopyWrite;
    SwipeRefreshLayout swipeRefresh;
    ImageView img;
    RelativeLayout LLEmpty;
  private WithDrawAdapter mAdapter;
  /**
   * This is the page last loaded. A refresh result resets it to 1, and each load-more raises it
   * by one before the call; a failed one lowers it back.
   */
  private int page = 1;
  /**
   * False for the first load and for refreshes, and true for load-more; it stays as the last
   * request left it.
   */
  private boolean lodeMore =false;

  public static FragmentWithDraw newInstance() {
    return new FragmentWithDraw();
  }

  @Override protected WithDrawHisPresenter createPresenter() {
    return new WithDrawHisPresenter();
  }

  @Override public void Fail(String message) {
    swipeRefresh.setRefreshing(false);
    // Only a failed load-more rolls page back, for example from 2 to 1, so the next load-more asks
    // for 2 again. loadMoreFail updates the adapter's footer.
    if (lodeMore) {
      page--;
      mAdapter.loadMoreFail();
    }
    T.showShort(getContext(), message);
  }

  @Override public void initView(View view) {
    super.initView(view);
    swipeRefresh.setOnRefreshListener(this);

    swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.def));
  }

  @Override public void initData() {
    // The first load asks for page 1 while lodeMore is false, so its reply goes through the
    // refresh branch of Success.
    if (AppUtils.isConnected(getContext())) {
          mPresenter.getOrderDate("0",1);
      } else {
          T.showShort(getContext(), "未连接网络");
      }
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.fragment_copy_write;
  }

  @Override public void Success(WithHisBean data) {
    // Refresh branch: page resets to 1. A non-empty reply gets a new layout manager and a new
    // adapter with the load-more listener attached. An empty or null reply shows the empty layout.
    if(!lodeMore){
      swipeRefresh.setRefreshing(false);
      page =1;
      if (data.result!=null&&data.result.size()>0) {
        swipeRefresh.setVisibility(View.VISIBLE);
        recyclerCopyWrite.setLayoutManager(new LinearLayoutManager(getContext()));
        // Refreshes reuse the same RecyclerView, so the divider is added only when no decoration
        // exists yet. Without this check, each refresh would add one more decoration.
        if (recyclerCopyWrite.getItemDecorationCount() == 0) {
          recyclerCopyWrite.addItemDecoration(
            new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        }
        mAdapter = new WithDrawAdapter(getContext(), data.result);
        recyclerCopyWrite.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recyclerCopyWrite);
      }else {
        swipeRefresh.setVisibility(View.GONE);
        LLEmpty.setVisibility(View.VISIBLE);
      }

    }else {
      // Load-more branch: rows are appended. An empty or null page calls loadMoreEnd, so the
      // adapter stops asking.
      if (data.result!=null&&data.result.size()>0) {
        mAdapter.addData(data.result);
        mAdapter.loadMoreComplete();
      } else {
        mAdapter.loadMoreEnd();
      }
    }

  }
    @Override
    public void loginOut() {
        T.showShort(getContext(),"登录失效重新登录");
        clearSp();
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginRegistActivity.class);
        // The cleared task leaves only the login screen, so back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * Puts false under isLogin and an empty string under each of the eleven other keys.
     */
    private void clearSp(){
        SpUtils.getInstance().putBoolean("isLogin",false);
        SpUtils.getInstance().putString("id","");
        SpUtils.getInstance().putString("nickname","");
        SpUtils.getInstance().putString("token","");
        SpUtils.getInstance().putString("role","");
        SpUtils.getInstance().putString("user_role","");
        SpUtils.getInstance().putString("mobile","");
        SpUtils.getInstance().putString("inviter","");
        SpUtils.getInstance().putString("id_card","");
        SpUtils.getInstance().putString("realname","");
        SpUtils.getInstance().putString("openid","");
        SpUtils.getInstance().putString("avatar","");
    }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this,view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override public void onRefresh() {
        lodeMore = false;
        mPresenter.getOrderDate("0",1);
  }

  @Override public void onLoadMoreRequested() {
        lodeMore = true;
        // Raised before the call, so from page 1 this requests page 2.
        page++;
        mPresenter.getOrderDate("0",page);
  }
}
