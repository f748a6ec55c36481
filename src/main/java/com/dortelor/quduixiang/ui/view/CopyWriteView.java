/*
 * Callbacks that deliver a SoftTextBean, an error string, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.SoftTextBean;

public interface CopyWriteView {
    void getDateSuccess(SoftTextBean model);
    void getDateFail(String error);
    void loginOut();

}
