/*
 * Reply listing articles with title, description, image, URL, creation time and share count as
 * text.
 */
package com.dortelor.quduixiang.model;

import java.util.List;

public class SoftTextBean {

    public int code;
    public String message;
    public List<ResultBean> result;

    public static class ResultBean {
        public String title;
        public String description;
        public String img;
        public String url;
        public String create_time;
        public String share_num;
    }
}
