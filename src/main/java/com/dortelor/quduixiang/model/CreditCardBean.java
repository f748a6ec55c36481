/*
 * Reply listing entries, each with name, description, two icon paths and a stationChannelId
 * string.
 */
package com.dortelor.quduixiang.model;

import java.util.List;

public class CreditCardBean {

    public int code;
    public String message;
    public List<ResultBean> result;

    public static class ResultBean {
        public String name;
        public String description;
        public String iconPath;
        public String detailIconPath;
        public String stationChannelId;
    }
}
