/*
 * Agent information reply: its result holds a product list with user and agent rates, plus two
 * question lists whose entries pair a question with several answer strings.
 */
package com.dortelor.quduixiang.model;

import java.util.List;

public class AgentBean1 {

    public int code;
    public String message;
    public ResultBean result;

    public static class ResultBean {
        public List<ProductBean> product_list;
        public List<Role2Bean> role_2;
        public List<Role3Bean> role_3;

        public static class ProductBean {
            public String name;
            public String user_rate;
            public String agent_rate;
        }

        /**
         * Role2Bean and Role3Bean have identical fields.
         */
        public static class Role2Bean {
            public String question;
            public List<String> answer;
        }

        public static class Role3Bean {
            public String question;
            public List<String> answer;
        }
    }
}
