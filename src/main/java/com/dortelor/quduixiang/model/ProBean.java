/*
 * Product list reply: each entry has name, rates, timing, content and picture links, several flag
 * strings, clues and a list of service tabs.
 */
package com.dortelor.quduixiang.model;

import java.util.List;

public class ProBean {

    public int code;
    public String message;
    public ResultBean result;

    public static class ResultBean {
        public List<listBean> list;

        public static class listBean {
            public String name;
            public String advantage;
            public String start;
            public String time;
            public String user_rate;
            public String agent_rate;
            /**
             * is_self_service is an int while the other is_ flags are strings, so the two kinds
             * must be compared differently.
             */
            public int is_self_service;
            public String category_id;
            public String content;
            public String content_url;
            public String is_pic;
            public String is_real;
            public String pic_url;
            public String is_auto;
            public String is_recommend;
            public String clues;
            public List<String> service_tab;
        }
    }
}
