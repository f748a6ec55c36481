/*
 * User profile reply: role, points, bank card, ali_account, a company phone, the account balances
 * and the inviter's profile.
 */
package com.dortelor.quduixiang.model;

public class UserInfoBean {

    public int code;
    public String message;
    public ResultBean result;

    public static class ResultBean {
        public String role;
        public String role_name;
        public String integral;
        public String bankcard;
        public String bankname;
        public String ali_account;
        public String company_phone;
        public UserAccountBean userAccount;
        public InviterBean inviter;

        /**
         * All three balances are strings; parse them before doing arithmetic.
         */
        public static class UserAccountBean {
            public String amount;
            public String sum_amount;
            public String unavailable;
        }

        /**
         * Describes the user's inviter: nickname, mobile, role and avatar.
         */
        public static class InviterBean {
            public String nickname;
            public String mobile;
            public String role;
            public String avatar;
        }
    }
}
