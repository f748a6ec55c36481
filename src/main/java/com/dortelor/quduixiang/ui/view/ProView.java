/*
 * Callbacks for loading a ProDetailBean, loading an AddressBean and adding an address
 * (AddressAddBean), plus loginOut. Only the two loads have string failure callbacks.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.AddressAddBean;
import com.dortelor.quduixiang.model.AddressBean;
import com.dortelor.quduixiang.model.ProDetailBean;

public interface ProView {

    void getDateSuccess(ProDetailBean model);

    void getAddressFail(String error);
    void getAddressSuccess(AddressBean model);

    void getDateFail(String error);
    void getAddAddressSuccess(AddressAddBean model);
    void loginOut();
}
