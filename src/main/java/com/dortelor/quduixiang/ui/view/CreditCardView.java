/*
 * Callbacks for loading a CreditCardBean and for a request answered by a NormalBean, each with a
 * string failure, plus loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.CreditCardBean;
import com.dortelor.quduixiang.model.NormalBean;

public interface CreditCardView {

    void getDateSuccess(CreditCardBean model);
    void getDateFail(String error);

    void Success(NormalBean model);
    void Fail(String error);
    void loginOut();

}
