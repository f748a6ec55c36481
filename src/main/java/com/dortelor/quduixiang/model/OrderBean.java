/*
 * Reply listing orders: product name, two serial strings, points, creation time, money and a
 * reason, all as text.
 */
package com.dortelor.quduixiang.model;

import java.util.List;

public class OrderBean {

    public int code;
    public String message;
    public List<ResultBean> result;

    public static class ResultBean {
        public String product_name;
        public String order_sn;
        public String order_integral;
        public String sn;
        public String create_time;
        public String order_money;
        public String reason;
    }
}
