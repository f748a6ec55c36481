/*
 * Reply shaped exactly like AboutUsBean: code, message and one URL.
 */
package com.dortelor.quduixiang.model;

public class AboutUsBean1 {

    public int code;
    public String message;
    public ResultBean result;

    public static class ResultBean {
        public String url;
    }
}
