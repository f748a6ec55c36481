/*
 * Callbacks for loading a RefundBean and for the refund request answered with a CodeBean, each
 * with a string failure, plus loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.RefundBean;

public interface RefundView {

    void getSuccess(RefundBean model);
    void getFail(String error);
    void refundSuccess(CodeBean model);
    void refundFail(String error);
    void loginOut();

}
