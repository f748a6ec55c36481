/*
 * Reply listing entries that each pair an image string with a description.
 */
package com.dortelor.quduixiang.model;

import java.util.List;

public class InviteBean {

    public int code;
    public String message;
    public List<ResultBean> result;

    public static class ResultBean {
        public String img;
        public String description;
    }
}
