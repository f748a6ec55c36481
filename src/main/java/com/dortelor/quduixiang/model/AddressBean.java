/*
 * Reply whose result is a list of addresses, each with name, address, mobile number and zip code.
 */
package com.dortelor.quduixiang.model;

import java.util.List;

public class AddressBean {

    public int code;
    public String message;
    public List<ResultBean> result;

    public static class ResultBean {
        public String name;
        public String address;
        public String mobile;
        public String zipcode;
    }
}
