/*
 * Callbacks for five separate loads, each with a success method taking a bean and a fail method
 * taking a string, plus one shared loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.AgentBean1;
import com.dortelor.quduixiang.model.IntegralBean;
import com.dortelor.quduixiang.model.LoginRegist.CodeBean;
import com.dortelor.quduixiang.model.UserInfoBean;

public interface AgentView {

    void getDateSuccess(AgentBean1 model);
    void getDateFail(String error);
    void getUserInfoDateSuccess(UserInfoBean model);
    void getUserInfoDateFail(String error);
    void getAliSuccess(CodeBean model);
    void getAliFail(String error);
    /**
     * getAli and getPayState both carry a CodeBean, so only the method called tells the two
     * results apart.
     */
    void getPayStateSuccess(CodeBean model);
    void getPayStateFail(String error);

    void getJiFenSuccess(IntegralBean model);
    void getJiFenFail(String error);


    void loginOut();

}
