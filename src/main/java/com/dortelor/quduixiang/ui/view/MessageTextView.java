/*
 * Callbacks that deliver a MessageBean, an error string, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.MessageBean;

public interface MessageTextView {

    void getDateSuccess(MessageBean model);
    void getDateFail(String error);
    void loginOut();
}
