/*
 * Callbacks that deliver an AboutUsBean1 on Success, an error string on Fail, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.AboutUsBean1;

public interface CreditCardDetailView {

    void Success(AboutUsBean1 model);
    void Fail(String error);
    void loginOut();

}
