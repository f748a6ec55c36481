/*
 * Hosts three child fragments (InviteFragment, CopyWriteFragment, SoftTextFragemnt) under a row of
 * tabs and shows one at a time in R.id.fl_content. initView creates the children and shows
 * InviteFragment. Each tab click restyles the tabs and passes the chosen child to switchFragment.
 * switchFragment adds a child the first time it is shown and afterwards only hides and shows it,
 * with currentFragment tracking the visible child between calls.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.ui.base.BaseFragment;
import com.dortelor.quduixiang.ui.base.BasePresenter;

/**
 * 分享页面
 */
public class ShareFragment extends BaseFragment {
    TextView tvYaoqing;
    TextView tvWenan;
    TextView tvRuanwen;
    /**
     * The child last passed to switchFragment; it stays null until the first switch, which lets
     * that first add skip hiding.
     */
    private Fragment currentFragment;

    private InviteFragment inviteFragment;
    private CopyWriteFragment copyWriteFragment;
    private SoftTextFragemnt softTextFragemnt;

    public static ShareFragment newInstance() {
        return new ShareFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because it needs the returned view to find the
        // tab ids.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tab fields are null after this, so onViewClicked must not run once the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        inviteFragment = InviteFragment.newInstance();
        copyWriteFragment = CopyWriteFragment.newInstance();
        softTextFragemnt = SoftTextFragemnt.newInstance();
        // currentFragment is still null here, so this only adds InviteFragment; the commit is done
        // here because switchFragment leaves committing to its caller.
        FragmentTransaction transaction = switchFragment(inviteFragment);
        transaction.commit();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_share;
    }


    public void onViewClicked(View view) {
        FragmentTransaction transaction;
        // The selected tab gets the bg_regist background and black text, and the other two lose
        // their background and turn white before the matching child is shown; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_yaoqing:
                tvYaoqing.setBackground(getResources().getDrawable(R.drawable.bg_regist));
                tvYaoqing.setTextColor(getResources().getColor(R.color.black));
                tvRuanwen.setBackground(null);
                tvRuanwen.setTextColor(getResources().getColor(R.color.white));
                tvWenan.setBackground(null);
                tvWenan.setTextColor(getResources().getColor(R.color.white));
                transaction = switchFragment(inviteFragment);
                transaction.commit();
                break;
            case R.id.tv_wenan:
                tvWenan.setBackground(getResources().getDrawable(R.drawable.bg_regist));
                tvWenan.setTextColor(getResources().getColor(R.color.black));
                tvYaoqing.setBackground(null);
                tvYaoqing.setTextColor(getResources().getColor(R.color.white));
                tvRuanwen.setBackground(null);
                tvRuanwen.setTextColor(getResources().getColor(R.color.white));
                transaction = switchFragment(copyWriteFragment);
                transaction.commit();
                break;
            case R.id.tv_ruanwen:
                tvRuanwen.setBackground(getResources().getDrawable(R.drawable.bg_regist));
                tvRuanwen.setTextColor(getResources().getColor(R.color.black));
                tvWenan.setBackground(null);
                tvWenan.setTextColor(getResources().getColor(R.color.white));
                tvYaoqing.setBackground(null);
                tvYaoqing.setTextColor(getResources().getColor(R.color.white));
                transaction = switchFragment(softTextFragemnt);
                transaction.commit();
                break;
        }
    }

    /**
     * 切换Fragment的方法
     *
     * @param targetFragment
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        // The transaction is built here but not committed. Example: InviteFragment is shown and
        // tv_wenan is tapped; CopyWriteFragment is not added yet, so InviteFragment is hidden and
        // CopyWriteFragment is added with its class name as tag. Tapping tv_yaoqing later takes
        // the else branch, hiding CopyWriteFragment and showing InviteFragment again.
        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        // 判断该Fragment是否已经被添加过
        if (!targetFragment.isAdded()) {
            // 隐藏当前Fragment
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fl_content, targetFragment,
                    targetFragment.getClass().getName());
        } else {
            // 隐藏当前的Fragment
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }
}
