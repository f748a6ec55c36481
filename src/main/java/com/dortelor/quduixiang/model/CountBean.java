/*
 * Reply listing entries, each with a description, a creation time and an amount as text.
 */
package com.dortelor.quduixiang.model;

import java.util.List;

public class CountBean {

    public int code;
    public String message;
    public List<ResultBean> result;

    public static class ResultBean {
        public String description;
        public String create_time;
        public String amount;
    }
}
