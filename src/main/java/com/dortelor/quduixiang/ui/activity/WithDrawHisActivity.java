/*
 * Presents withdrawal history as three pages, one fragment each, stacked in one container and
 * switched by tab rows. Each page is added the first time it is chosen and afterwards only hidden
 * or shown, so its state is kept while another tab is open. currentFragment records the visible
 * page, and every switch goes through switchFragment, which relies on it to hide the right one.
 * Tab clicks also recolour three indicator strips so that only the chosen tab's strip is red.
 */
package com.dortelor.quduixiang.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.fragment.FragmentWithDraw;
import com.dortelor.quduixiang.ui.fragment.FragmentWithDrawFail;
import com.dortelor.quduixiang.ui.fragment.FragmentWithDrawSuc;
import com.dortelor.quduixiang.widget.IconFontTextView;

public class WithDrawHisActivity extends BaseActivity {

    IconFontTextView tvReturn;
    RelativeLayout rlBack;
    TextView tvTitle;
    IconFontTextView tvOther;
    RelativeLayout rlTopbarLayout;
    View viewAll;
    LinearLayout llAll;
    View viewIn;
    LinearLayout llIn;
    View viewOut;
    LinearLayout llOut;
    FrameLayout flContent;
    private FragmentWithDraw fragmentWithDraw;
    private FragmentWithDrawSuc fragmentWithDrawSuc;
    private FragmentWithDrawFail fragmentWithDrawFail;
    private Fragment currentFragment;

    /**
     * The screen uses no presenter, so none is created.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("提现记录");
        // All three pages are created up front, but only the first is added here; the other two
        // join the container on their first tab click.
        fragmentWithDraw = FragmentWithDraw.newInstance();
        fragmentWithDrawSuc = FragmentWithDrawSuc.newInstance();
        fragmentWithDrawFail = FragmentWithDrawFail.newInstance();
        switchFragment(fragmentWithDraw).commit();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_with_draw_his;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView adds the three pages anew, so the ones saved before a recreation are not
        // restored under them.
        super.onCreate(null);
        ButterKnife.bind(this);
    }

    /**
     * Builds the change but does not commit it, so each caller must call commit. A page not yet
     * added is added under its class name as tag, hiding the current page if there is one; a page
     * already added is shown after the current one is hidden. Example: at start currentFragment is
     * null, so page one is simply added; the second tab hides page one and adds page two; the
     * first tab again hides page two and shows page one.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (null != currentFragment) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fl_content, targetFragment, targetFragment.getClass().getName());

        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // Updated in both branches so that the next switch hides the page now on screen.
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * The back row closes the screen. Each tab commits its page switch, then sets its own strip to
     * red_light and the other two to white.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_all:
                switchFragment(fragmentWithDraw).commit();
                viewAll.setBackgroundColor(getResources().getColor(R.color.red_light));
                viewIn.setBackgroundColor(getResources().getColor(R.color.white));
                viewOut.setBackgroundColor(getResources().getColor(R.color.white));

                break;
            case R.id.ll_in:
                switchFragment(fragmentWithDrawSuc).commit();
                viewIn.setBackgroundColor(getResources().getColor(R.color.red_light));
                viewAll.setBackgroundColor(getResources().getColor(R.color.white));
                viewOut.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.ll_out:
                switchFragment(fragmentWithDrawFail).commit();
                viewOut.setBackgroundColor(getResources().getColor(R.color.red_light));
                viewIn.setBackgroundColor(getResources().getColor(R.color.white));
                viewAll.setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }
}
