/*
 * Presents loan records fetched with the status argument "2" as a paged list, with pull-to-refresh
 * and load-more. initData and onRefresh fetch page 1, and onLoadMoreRequested fetches the
 * following page. The LoanStateView callbacks success and fail decide from the shared lodeMore
 * flag whether a result rebuilds the list or appends to it. Views are bound when the view is
 * created and unbound when it is destroyed. loginOut wipes the saved login fields and restarts the
 * app at the login screen.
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
import com.dortelor.quduixiang.model.LoanStateBean;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.adapter.AdapterLoanUnPass;
import com.dortelor.quduixiang.ui.base.BaseFragment;
import com.dortelor.quduixiang.ui.presenter.LoanStatePersenter;
import com.dortelor.quduixiang.ui.view.LoanStateView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

public class FragmentLoanUnPass extends BaseFragment<LoanStateView,LoanStatePersenter> implements LoanStateView,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bound in onCreateView and reset to null in onDestroyView; LLEmpty becomes visible when a
     * refresh yields no rows.
     */
    RecyclerView recyclerCopyWrite;
    SwipeRefreshLayout swipeRefresh;
    ImageView img;
    RelativeLayout LLEmpty;

    /**
     * Null before the first refresh with rows; each such refresh builds a new adapter, and
     * load-more results are appended to the current one.
     */
    private AdapterLoanUnPass mAdapter;
    /**
     * Last page loaded; each refresh result resets it to 1, so the first load-more asks for
     * page 2. A failed load-more lowers it back.
     */
    private int page=1;
    /**
     * Set true by onLoadMoreRequested and back to false only by onRefresh; success and fail depend
     * on it.
     */
    private boolean lodeMore=false;//是否在加载

    public static FragmentLoanUnPass newInstance() {

        return new FragmentLoanUnPass();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_copy_write;
    }

    @Override
    protected LoanStatePersenter createPresenter() {
        return new LoanStatePersenter();
    }


    @Override
    public void initView(View rootView) {
        // Needs swipeRefresh bound beforehand, which onCreateView does.
        super.initView(rootView);
        //刷新监听。
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.def));
    }

    @Override
    public void initData() {
        // Only this initial request checks connectivity; onRefresh and onLoadMoreRequested do not.
        if (AppUtils.isConnected(getContext())) {
            mPresenter.getDate("2",1);
        }else{
            T.showShort(getContext(),"未连接网络");
        }
    }

    @Override
    public void fail(String msg) {
        // Ends the refresh animation no matter which request failed.
        swipeRefresh.setRefreshing(false);
        if (lodeMore) {
            // Rolls back the increment: a failed request for page 2 returns page to 1, so a retry
            // asks for page 2 again.
            page--;
            mAdapter.loadMoreFail();
        }
        T.showShort(getContext(), msg);
    }

    @Override
    public void success(LoanStateBean bean) {
        // A refresh result discards the old list and restarts the page count at 1.
        if (!lodeMore){
            swipeRefresh.setRefreshing(false);
            page=1;
            // Null and empty results take the same branch.
            if (bean.result!=null&&bean.result.size()>0){
                swipeRefresh.setVisibility(View.VISIBLE);
                // Each non-empty refresh installs a new layout manager and adapter, so the
                // load-more listener is registered again on the new adapter.
                recyclerCopyWrite.setLayoutManager(new LinearLayoutManager(getContext()));
                mAdapter = new AdapterLoanUnPass(getContext(), bean.result);
                recyclerCopyWrite.setAdapter(mAdapter);
                mAdapter.setOnLoadMoreListener(this, recyclerCopyWrite);

            }else{
                // With nothing to show, the list is hidden and the empty placeholder is displayed.
                swipeRefresh.setVisibility(View.GONE);
                LLEmpty.setVisibility(View.VISIBLE);

            }
        }else {
            //说明在加载
            if (bean.result!=null&&bean.result.size()>0){
                // Appends the rows and marks this load-more finished so another can follow.
                mAdapter.addData(bean.result);
                mAdapter.loadMoreComplete();

            }else{
                // An empty page tells the adapter there is no more data, and it stops asking.
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loginOut() {
        T.showShort(getContext(),"登录失效重新登录");
        // Stored login values are cleared first. CLEAR_TASK combined with NEW_TASK starts the
        // login screen in a fresh task, so Back cannot return here.
        clearSp();
        Intent intent = new Intent();
        intent.setClass(getContext(),LoginRegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }
    /**
     * Each stored login key is overwritten with false or an empty string, not removed, so code
     * reading them later gets those values.
     */
    private void clearSp() {
        SpUtils.getInstance().putBoolean("isLogin", false);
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
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after inflation gives the four view fields their views before the view is
        // returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView, the bound view fields are null.
        ButterKnife.unbind(this);
    }

    /**
     * 下拉刷新，重新请求第一页
     */
    @Override
    public void onRefresh() {
        // Clearing the flag first makes this request's result be handled as a refresh.
        lodeMore=false;
        mPresenter.getDate("2",1);
    }

    /**
     * 上拉加载下一页
     */
    @Override
    public void onLoadMoreRequested() {
        lodeMore=true;
        // Starting from page 1 after a refresh, the first load-more asks for page 2 and the next
        // one for page 3.
        page+=1;
        mPresenter.getDate("2",page);
    }
}
