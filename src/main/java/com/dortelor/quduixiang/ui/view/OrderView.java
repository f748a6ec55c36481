/*
 * Callbacks that deliver an OrderBean, an error string, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.OrderBean;

public interface OrderView {

    void getDateSuccess(OrderBean model);
    void getDateFail(String error);
    void loginOut();

}
