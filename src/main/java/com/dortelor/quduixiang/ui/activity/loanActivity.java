/*
 * Loads a list of loan offers through its presenter and shows them in a three-column grid.
 * initData starts the request; on success, getDateSuccess passes the data back to the presenter
 * and builds the grid from its result list. Success and Fail only show the message they receive,
 * and the back row closes the screen.
 */
package com.dortelor.quduixiang.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.LocnBean;
import com.dortelor.quduixiang.model.NormalBean;
import com.dortelor.quduixiang.ui.adapter.LocnAdapter;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.presenter.LocnPersenter;
import com.dortelor.quduixiang.ui.view.LoanView;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.GridSpacingItemDecoration;
import com.dortelor.quduixiang.widget.IconFontTextView;

public class loanActivity extends BaseActivity<LoanView, LocnPersenter> implements LoanView {

    IconFontTextView tvReturn;
    RelativeLayout rlBack;
    TextView tvTitle;
    IconFontTextView tvOther;
    TextView tvRight;
    RelativeLayout rlRight;
    ImageView ivRight;
    RelativeLayout rlRightShare;
    RelativeLayout rlTopbarLayout;
    RecyclerView recCreditCard;

    @Override
    protected LocnPersenter createPresenter() {
        return new LocnPersenter();
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);

    }

    @Override
    public void initView() {
        tvTitle.setText("网贷通");
    }

    @Override
    public void initData() {
        mPresenter.getDate();
    }

    /**
     * The layout manager, spacing decoration and adapter are all set each time data arrives, and
     * the adapter is built from locnBean.result.
     */
    @Override
    public void getDateSuccess(LocnBean locnBean) {
        mPresenter.sendCreditcardDate(locnBean);
        // Three columns laid out top to bottom without reversal; the setOrientation call repeats
        // the vertical setting already given to the constructor.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recCreditCard.setLayoutManager(gridLayoutManager);
        // The decoration gets the same column count, 3, with 16 as spacing and true as its last
        // argument.
        recCreditCard.addItemDecoration(new GridSpacingItemDecoration(3, 16, true));
        recCreditCard.setAdapter(new LocnAdapter(this, locnBean.result));

    }

    @Override
    public void getDateFail(String msg) {

    }

    /**
     * Shows the message carried by the bean as a short toast.
     */
    @Override
    public void Success(NormalBean normalBean) {
        T.showShort(this, normalBean.message);
    }

    @Override
    public void Fail(String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void loginOut() {

    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_loan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only the back row gets a listener here, and it closes the screen.
     */
    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


}
