/*
 * Reply listing messages, each with title, creation time, description and a URL.
 */
package com.dortelor.quduixiang.model;

import java.util.List;

public class MessageBean {

    public int code;
    public String message;
    public List<ResultBean> result;

    public static class ResultBean {
        public String title;
        public String create_time;
        public String description;
        public String url;
    }
}
