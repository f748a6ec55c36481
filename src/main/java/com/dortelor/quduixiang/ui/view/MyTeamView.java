/*
 * Callbacks that deliver a TeamBean, an error string, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.TeamBean;

public interface MyTeamView {

    void getDateSuccess(TeamBean model);
    void getDateFail(String error);
    void loginOut();
}
