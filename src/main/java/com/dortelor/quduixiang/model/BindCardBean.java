/*
 * Reply whose result holds the bound bank card number and the bank's name.
 */
package com.dortelor.quduixiang.model;

public class BindCardBean {

    public int code;
    public String message;
    public ResultBean result;

    public static class ResultBean {
        public String bankcard;
        public String bankname;
    }
}
