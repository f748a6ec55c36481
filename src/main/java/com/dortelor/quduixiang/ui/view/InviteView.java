/*
 * Callbacks that deliver an InviteBean, an error string, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.InviteBean;

public interface InviteView {

    void getDateSuccess(InviteBean model);
    void getDateFail(String error);
    void loginOut();
}
