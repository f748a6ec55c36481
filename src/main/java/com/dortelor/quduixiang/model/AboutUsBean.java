/*
 * Server reply with a status code, a message and a URL.
 */
package com.dortelor.quduixiang.model;

public class AboutUsBean {

    public int code;
    public String message;
    public ResultBean result;

    public static class ResultBean {
        public String url;
    }
}
