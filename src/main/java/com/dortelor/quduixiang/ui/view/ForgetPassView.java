/*
 * Callbacks for getting a code and for changing the password, both answered with a CodeBean or an
 * error string, plus loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.LoginRegist.CodeBean;

public interface ForgetPassView {
    void getCodeSuccess(CodeBean model);
    void getCodeFail(String error);

    void changePassSuccess(CodeBean model);
    void changePassFail(String error);
    void loginOut();

}
