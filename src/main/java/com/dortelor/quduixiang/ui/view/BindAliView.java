/*
 * Callbacks reporting a bind result as a CodeBean, a failure message, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.LoginRegist.CodeBean;

public interface BindAliView {
    void bindSuccess(CodeBean model);
    void bindFail(String error);
    void loginOut();

}
