/*
 * Callbacks reporting a bind result as a LoginBean, a failure message, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.LoginRegist.LoginBean;

public interface BindIdCardView {
    void bindSuccess(LoginBean model);
    void bindFail(String error);
    void loginOut();

}
