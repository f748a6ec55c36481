/*
 * Reply listing records with bank, name, source, mobile, ID card, creation time and an integer
 * type.
 */
package com.dortelor.quduixiang.model;

import java.util.List;

public class LoanStateBean {

    public int code;
    public String message;
    public List<ResultBean> result;

    public static class ResultBean {
        public String bank_name;
        public String name;
        public String source;
        public String mobile;
        public String idcard;
        public String create_time;
        public int type;
    }
}
