/*
 * Reply listing items with id, name, description and a nested platformProduct that holds an
 * iconPath.
 */
package com.dortelor.quduixiang.model;

import java.util.List;

public class LocnBean {

    public int code;
    public String message;
    public List<ResultBean> result;

    public static class ResultBean {
        public String id;
        public String name;
        public String description;
        public PlatformProductBean platformProduct;

        public static class PlatformProductBean {
            public String iconPath;
        }
    }
}
