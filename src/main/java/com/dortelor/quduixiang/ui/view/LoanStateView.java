/*
 * Callbacks that deliver a LoanStateBean, an error string, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.LoanStateBean;

public interface LoanStateView {

    void success(LoanStateBean model);
    void fail(String error);
    void loginOut();

}
