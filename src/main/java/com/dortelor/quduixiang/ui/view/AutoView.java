/*
 * Callbacks for the postDecMes outcome, an isService result carried in a NormalBean, and loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.AutoDeclarationBean;
import com.dortelor.quduixiang.model.NormalBean;

public interface AutoView {
    void postDecMesSuc(AutoDeclarationBean responseSuccess);

    void postDecMesFail(String errorMsg);

    void loginOut();

    void isService(NormalBean responseSuccess);
}
