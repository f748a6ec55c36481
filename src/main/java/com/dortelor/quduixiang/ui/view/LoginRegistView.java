/*
 * Callbacks for the login-code, register-code, register and login results, plus showing and hiding
 * a loading indicator.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.LoginRegist.LoginBean;

public interface LoginRegistView {

    /**
     * The two login-code callbacks take no arguments, while the register-code pair carries a
     * CodeBean or a message.
     */
    void getLoginCodeSuccess();

    void getLoginCodeFail();

    void getRegistCodeSuccess(CodeBean model);

    void getRegistCodeFail(String error);

    void registerSuccess(CodeBean model);

    void registerFail(String error);

    void loginSuccess(LoginBean model);

    void loginFail(String error);

    void showProgress(String msg);//显示loading

    void hideProgress();//关闭loading

}
