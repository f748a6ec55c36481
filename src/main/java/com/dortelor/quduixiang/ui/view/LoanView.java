/*
 * Callbacks for loading a LocnBean and for a request answered with a NormalBean, each with a
 * string failure, plus loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.LocnBean;
import com.dortelor.quduixiang.model.NormalBean;

public interface LoanView {

    void getDateSuccess(LocnBean model);
    void getDateFail(String error);

    void Success(NormalBean model);
    void Fail(String error);
    void loginOut();
}
