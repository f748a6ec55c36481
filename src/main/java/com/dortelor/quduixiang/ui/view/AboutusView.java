/*
 * Callbacks that receive an AboutUsBean, an error string, or a loginOut signal.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.AboutUsBean;

public interface AboutusView {

    void upSuccess(AboutUsBean model);
    void upFail(String error);
    void loginOut();

}
