/*
 * Shows a screen with a fixed title, laid out from activity_test, under a transparent status bar;
 * it creates no presenter and handles no clicks.
 */
package com.dortelor.quduixiang.ui.activity;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.widget.IconFontTextView;

public class TestActivity extends BaseActivity {
    private boolean result;

    IconFontTextView tvReturn;
    RelativeLayout rlBack;
    IconFontTextView tvOther;
    TextView tvTitle;
    TextView tvRight;
    RelativeLayout rlRight;
    RelativeLayout rlTopbarLayout;
    Button btnPrint;


    @Override
    public void initView() {
        super.initView();
        // tvTitle must already be bound before this runs, or the call fails.
        tvTitle.setText("打印测试");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_test;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }
}
