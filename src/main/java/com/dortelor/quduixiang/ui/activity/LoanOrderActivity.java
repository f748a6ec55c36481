/*
 * Supplies OrderActivity with its title and its loan-list pages; OrderActivity does the rest of
 * the tab work.
 */
package com.dortelor.quduixiang.ui.activity;

import android.support.v4.app.Fragment;

import com.dortelor.quduixiang.ui.fragment.FragmentLoanCheck;
import com.dortelor.quduixiang.ui.fragment.FragmentLoanPass;
import com.dortelor.quduixiang.ui.fragment.FragmentLoanUnPass;

/**
 * The user's loan applications: OrderActivity's three status tabs over the loan lists.
 */
public class LoanOrderActivity extends OrderActivity {

    @Override
    protected String title() {
        return "网申订单";
    }

    @Override
    protected Fragment[] createFragments() {
        // Three pages in the order check, pass, unpass, one for each status tab.
        return new Fragment[]{FragmentLoanCheck.newInstance(), FragmentLoanPass.newInstance(),
                FragmentLoanUnPass.newInstance()};
    }
}
