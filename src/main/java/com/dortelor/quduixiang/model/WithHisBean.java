/*
 * Reply listing records, each with an integer status, a money string and a creation time.
 */
package com.dortelor.quduixiang.model;

import java.util.List;

public class WithHisBean {

    public int code;
    public String message;
    public List<ResultBean> result;

    public static class ResultBean {
        public int status;
        public String money;
        public String create_time;
    }
}
