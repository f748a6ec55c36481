/*
 * Withdraw results: Success with a CodeBean, Fail with a message, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.LoginRegist.CodeBean;

public interface WithDrawView {

    void Success(CodeBean model);
    void Fail(String error);
    void loginOut();

}
