/*
 * Callbacks for two requests, getting a code (CodeBean) and binding (LoginBean), each with a
 * string failure, plus loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.LoginRegist.LoginBean;

public interface BindPhoneView {
    void getCodeSuccess(CodeBean model);
    void getCodeFail(String error);

    void bindSuccess(LoginBean model);
    void bindFail(String error);
    void loginOut();

}
