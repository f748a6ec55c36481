/*
 * Reply whose result holds a single avatar string.
 */
package com.dortelor.quduixiang.model;

public class AvatarBean {

    public int code;
    public String message;
    public ResultBean result;

    public static class ResultBean {
        public String avatar;
    }
}
