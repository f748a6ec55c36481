/*
 * Callbacks that deliver a loaded CountBean, an error string, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.CountBean;

public interface AcountView {

    void getDateSuccess(CountBean model);
    void getDateFail(String error);
    void loginOut();

}
