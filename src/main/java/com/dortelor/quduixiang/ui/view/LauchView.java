/*
 * Callbacks that deliver a ConfigBean or an error string; there is no loginOut here.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.ConfigBean;

public interface LauchView {
    void getConfigSuccess(ConfigBean model);
    void getConfigFail(String error);
}
