/*
 * Configuration reply whose result holds service_time and withdraw, both kept as strings.
 */
package com.dortelor.quduixiang.model;

public class ConfigBean {

    public int code;
    public String message;
    public ResultBean result;

    public static class ResultBean {
        public String service_time;
        public String withdraw;
    }
}
