/*
 * Team reply: a list of members with name, mobile, avatar, role, registration time, team size and
 * this month's own and team money.
 */
package com.dortelor.quduixiang.model;

import java.util.List;

public class TeamBean {

    public int code;
    public String message;
    public ResultBean result;

    public static class ResultBean {
        public List<MyTeamBean> list;

        public static class MyTeamBean {
            public String realname;
            public String mobile;
            public String avatar;
            public String role_name;
            public String reg_time;
            public String team_count;
            public String month_self_money;
            public String month_team_money;
        }
    }
}
