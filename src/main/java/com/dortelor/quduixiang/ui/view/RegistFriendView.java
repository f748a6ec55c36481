/*
 * Callbacks for getting a registration code and for registering, both answered with a CodeBean or
 * an error, plus loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.LoginRegist.CodeBean;

public interface RegistFriendView {
    void getRegistCodeSuccess(CodeBean model);
    void getRegistCodeFail(String error);
    void registerSuccess(CodeBean model);
    void registerFail(String error);
    void loginOut();

}
