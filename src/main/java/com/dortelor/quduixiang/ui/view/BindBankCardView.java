/*
 * Callbacks reporting a bind result as a BindCardBean, a failure message, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.BindCardBean;

public interface BindBankCardView {
    void bindSuccess(BindCardBean model);
    void bindFail(String error);
    void loginOut();

}
