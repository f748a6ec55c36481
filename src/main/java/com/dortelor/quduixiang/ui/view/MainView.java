/*
 * Callbacks for three requests, config (ConfigBean), getAli (CodeBean) and getUp (UpdateBean),
 * each with a string failure, plus loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.ConfigBean;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.UpdateBean;

public interface MainView {
    void getConfigSuccess(ConfigBean model);
    void getConfigFail(String error);

    void getAliSuccess(CodeBean model);
    void getAliFail(String error);
    void loginOut();
    void getUpSuccess(UpdateBean model);
    void getUpFail(String error);

}
