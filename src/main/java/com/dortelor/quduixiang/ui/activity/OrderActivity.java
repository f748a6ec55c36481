/*
 * Hosts the three order pages in one container and lets the tab bar switch between them. initView
 * builds the page array and the indicator strip, wires the tabs and opens the first page. onClick
 * maps each tab to an index, and switchFragment hides the page in currentFragment, shows or first
 * adds the chosen one, and recolours the strip. A page is added on its first visit and after that
 * only hidden or shown, so it keeps its state while another tab is open.
 */
package com.dortelor.quduixiang.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.leaf.library.StatusBarUtil;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.ui.base.BaseActivity;
import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.fragment.FragmentOrderCheck;
import com.dortelor.quduixiang.ui.fragment.FragmentOrderPass;
import com.dortelor.quduixiang.ui.fragment.FragmentOrderUnPass;

/**
 * Exchange orders: the checking, passed and refused lists in three tabs over fl_content, switched
 * by hide/show like WithDrawHisActivity. The screen has no presenter.
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Indexed like the tabs: 0 checking, 1 passed, 2 refused. indicators uses the same order, and
     * switchFragment relies on that to colour the right bar.
     */
    private Fragment[] fragments;
    private View[] indicators;
    /**
     * The page visible now. It is null until the first switchFragment call, so the first switch
     * only adds a page.
     */
    private Fragment currentFragment;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView adds the pages anew, so the ones saved before a recreation are not restored
        // under them.
        super.onCreate(null);
    }

    @Override
    public void init() {
        StatusBarUtil.setTransparentForWindow(this);
    }

    /**
     * Overridable together with createFragments, so a subclass can reuse the tab screen with other
     * pages and another title.
     */
    protected String title() {
        return "兑换订单";
    }

    /** The pages of the checking, passed and refused tabs. */
    protected Fragment[] createFragments() {
        return new Fragment[]{FragmentOrderCheck.newInstance(), FragmentOrderPass.newInstance(),
                FragmentOrderUnPass.newInstance()};
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        fragments = createFragments();
        indicators = new View[]{findViewById(R.id.view_check), findViewById(R.id.view_pass),
                findViewById(R.id.view_unpass)};
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.ll_check).setOnClickListener(this);
        findViewById(R.id.ll_pass).setOnClickListener(this);
        findViewById(R.id.ll_unpass).setOnClickListener(this);
        // Without this call the container stays empty until a tab is tapped.
        switchFragment(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_check:
                switchFragment(0);
                break;
            case R.id.ll_pass:
                switchFragment(1);
                break;
            case R.id.ll_unpass:
                switchFragment(2);
                break;
        }
    }

    /**
     * Picking the tab that is already open hides and shows the same page in one transaction, so
     * nothing changes on screen.
     */
    private void switchFragment(int index) {
        Fragment target = fragments[index];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            // The tag is the class name, and the isAdded check above keeps the same page from
            // being added a second time.
            transaction.add(R.id.fl_content, target, target.getClass().getName());
        }
        transaction.commit();
        // Set right after commit, which runs later, so the next tap already sees the new page as
        // current.
        currentFragment = target;
        // Example: index 1 paints view_pass red_light and the other two bars white.
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundColor(getResources().getColor(i == index ? R.color.red_light : R.color.white));
        }
    }
}
