/*
 * Withdraw history results: Success with a WithHisBean, Fail with a message, or loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.WithHisBean;

public interface WithDrawHisView {

    void Success(WithHisBean model);
    void Fail(String error);
    void loginOut();

}
