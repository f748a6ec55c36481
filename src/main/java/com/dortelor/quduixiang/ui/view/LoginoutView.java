/*
 * Callbacks reporting the loginOut request as a CodeBean or an error string.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.LoginRegist.CodeBean;

public interface LoginoutView {

    void loginOutSuccess(CodeBean model);
    void loginOutFail(String error);
}
