/*
 * Callbacks that deliver the loaded data as a CodeBean, an error string, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.LoginRegist.CodeBean;

public interface DeclaView {

    void getDateSuccess(CodeBean model);
    void getDateFail(String error);
    void loginOut();

}
