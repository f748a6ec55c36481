/*
 * Callbacks for loading an IndexBean and for signin returning a SignInBean, each with a string
 * failure, plus loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.IndexBean;
import com.dortelor.quduixiang.model.SignInBean;

public interface IndexView {

    void getDateSuccess(IndexBean model);
    void getDateFail(String error);
    void signinSuccess(SignInBean model);
    void signinFail(String error);
    void loginOut();

}
