/*
 * Sign-in reply whose result holds the amount as a string.
 */
package com.dortelor.quduixiang.model;

public class SignInBean {

    public int code;
    public String message;
    public ResultBean result;

    public static class ResultBean {
        public String amount;
    }
}
