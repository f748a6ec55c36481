/*
 * Callbacks reporting an AvatarBean on success, an error string on failure, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.AvatarBean;

public interface AvatarView {
    void upSuccess(AvatarBean model);
    void upFail(String error);
    void loginOut();

}
