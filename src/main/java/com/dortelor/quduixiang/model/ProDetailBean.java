/*
 * Reply listing product details: id, name, points, time, and user and agent rates, all strings.
 */
package com.dortelor.quduixiang.model;

import java.util.List;

public class ProDetailBean {

    public int code;
    public String message;
    public List<ResultBean> result;

    public static class ResultBean {
        public String product_id;
        public String name;
        public String integral;
        public String time;
        public String user_rate;
        public String agent_rate;
    }
}
