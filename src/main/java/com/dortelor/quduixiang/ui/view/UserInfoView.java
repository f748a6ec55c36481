/*
 * Callbacks for user info, auth, Ali binding and login results: each has a success taking the
 * parsed bean and a fail taking a message, plus loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.LoginRegist.LoginBean;
import com.dortelor.quduixiang.model.UserInfoBean;

public interface UserInfoView {
    void getDateSuccess(UserInfoBean model);
    void getDateFail(String error);

    void getAuthSuccess(CodeBean model);
    void getAuthFail(String error);

    void bindAliSuccess(CodeBean model);
    void bindAliFail(String error);

    void loginSuccess(LoginBean model);
    void loginFail(String error);
    void loginOut();

}
