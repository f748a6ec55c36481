/*
 * Home page reply: banners with an image and an Android field, plus bank and operate lists.
 */
package com.dortelor.quduixiang.model;

import java.util.List;

public class IndexBean {

    public int code;
    public String message;
    public ResultBean result;

    public static class ResultBean {
        public List<BannerBean> banner;
        public List<BankBean> bank;
        public List<OperateBean> operate;

        public static class BannerBean {
            public String img;
            public String Android;
        }

        /**
         * BankBean and OperateBean have identical fields; is_enable is the only numeric one, an
         * int.
         */
        public static class BankBean {
            public String bank_name;
            public String icon;
            public String bank_id;
            public int is_enable;
        }

        public static class OperateBean {
            public String bank_name;
            public String icon;
            public String bank_id;
            public int is_enable;
        }
    }
}
