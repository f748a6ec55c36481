/*
 * Callbacks for loading a ProBean and for getAli and getPayState, which both answer with a
 * CodeBean. Each has a string failure, plus loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.ProBean;

public interface RedeemView {

    void getDateSuccess(ProBean model);
    void getDateFail(String error);
    void getAliSuccess(CodeBean model);
    void getAliFail(String error);
    void getPayStateSuccess(CodeBean model);
    void getPayStateFail(String error);
    void loginOut();

}
