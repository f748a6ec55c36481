/*
 * Lists OrderBean results from OrderPresenter in a pull-to-refresh view that loads more pages on
 * scroll, and every request passes "1" as its first argument. lodeMore is set before each request
 * and decides whether getDateSuccess and getDateFail treat a reply as a new first page or as an
 * appended page. page follows the paging. Bound view fields exist only from onCreateView to
 * onDestroyView. loginOut clears the stored login data and opens the login screen in a fresh task.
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
import com.dortelor.quduixiang.model.OrderBean;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.adapter.AdapterOrderPass;
import com.dortelor.quduixiang.ui.base.BaseFragment;
import com.dortelor.quduixiang.ui.presenter.OrderPresenter;
import com.dortelor.quduixiang.ui.view.OrderView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

public class FragmentOrderPass extends BaseFragment<OrderView, OrderPresenter> implements OrderView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
  RecyclerView recyclerCopyWrite;
    SwipeRefreshLayout swipeRefresh;
    ImageView img;
    RelativeLayout LLEmpty;
  private AdapterOrderPass mAdapter;
  /**
   * This is the page last loaded. A refresh result resets it to 1, and each load-more raises it
   * by one before the call; a failed one lowers it back.
   */
  private int page = 1;
  /**
   * Refreshes set this to false and load-more requests set it to true, before each call. It keeps
   * that value until the next request and is false for the first load.
   */
  private boolean lodeMore =false;
  public static FragmentOrderPass newInstance() {
    return new FragmentOrderPass();
  }

  @Override protected OrderPresenter createPresenter() {
    return new OrderPresenter();
  }

  @Override public void getDateFail(String message) {
    swipeRefresh.setRefreshing(false);
    // A failed load-more undoes its increment, for example from page 3 back to 2, so a later
    // load-more asks for 3 again. A failed refresh leaves page as it is.
    if (lodeMore) {
      page--;
      mAdapter.loadMoreFail();
    }
    T.showShort(getContext(), message);
  }

  @Override public void initData() {
    if (AppUtils.isConnected(getContext())) {
      // Unlike onRefresh, the first load sends the current page value rather than a literal 1.
      // That value is 1 unless a load-more has already raised it.
      mPresenter.getOrderDate("1",page);
      } else {
          T.showShort(getContext(), "未连接网络");
      }
  }

  @Override public void initView(View view) {
    super.initView(view);
    swipeRefresh.setOnRefreshListener(this);

    swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.def));
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.fragment_copy_write;
  }

  @Override public void getDateSuccess(OrderBean bean) {
    // Refresh branch: page returns to 1. A non-empty reply replaces the layout manager and adapter
    // so only this page is shown, with the load-more listener attached to the new adapter. An
    // empty or null reply hides the list and shows the empty layout.
    if(!lodeMore){
      swipeRefresh.setRefreshing(false);
      page =1;
      if(bean.result!=null&&bean.result.size()>0){
          swipeRefresh.setVisibility(View.VISIBLE);
          recyclerCopyWrite.setLayoutManager(new LinearLayoutManager(getContext()));
          mAdapter = new AdapterOrderPass(getContext(), bean.result);
          recyclerCopyWrite.setAdapter(mAdapter);
          mAdapter.setOnLoadMoreListener(this, recyclerCopyWrite);
      }else {
            swipeRefresh.setVisibility(View.GONE);
            LLEmpty.setVisibility(View.VISIBLE);
      }
    }else {
      // Appends a load-more page. An empty or null page calls loadMoreEnd instead, so the adapter
      // stops requesting pages.
      if (bean.result!=null&&bean.result.size()>0) {
        mAdapter.addData(bean.result);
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
        // CLEAR_TASK together with NEW_TASK drops the current activities, so the login screen
        // starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * Writes false to isLogin and an empty string to each of the eleven other stored keys.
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
    mPresenter.getOrderDate("1",1);
  }

  @Override public void onLoadMoreRequested() {
    lodeMore = true;
    // Incremented first, so from page 1 the request is for page 2.
    page+= 1;
    mPresenter.getOrderDate("1",page);
  }
}
