/*
 * Callbacks reporting the changePass result as a CodeBean, a failure message, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.LoginRegist.CodeBean;

public interface ChangePassView {
    void changePassSuccess(CodeBean model);
    void changePassFail(String error);
    void loginOut();

}
