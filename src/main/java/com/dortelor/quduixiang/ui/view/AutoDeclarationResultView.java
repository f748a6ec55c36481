/*
 * Callbacks pairing each request's success, which always carries a NormalBean, with its failure,
 * plus loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.NormalBean;

public interface AutoDeclarationResultView {
    void getSendFail(String error);
    void sendSuccess(NormalBean model);
    void getDateSuc(NormalBean model);
    /**
     * getDateFail receives a NormalBean instead of an error string, unlike the other failure
     * callbacks.
     */
    void getDateFail(NormalBean model);
    void closeSuc(NormalBean model);
    void closeFail(String error);
    void upSuccess(NormalBean model);
    void upFail(String error);
    void loginOut();
    void postDecMesSuc(NormalBean responseSuccess);

    void postDecMesFail(String errorMsg);
}
