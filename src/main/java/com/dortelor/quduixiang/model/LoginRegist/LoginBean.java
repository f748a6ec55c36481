package com.dortelor.quduixiang.model.LoginRegist;

/**
 * Reply of login, loginByMobile, loginByWx, bindWechat, bindIdCard and wxBindMobile. The result
 * carries the session the app keeps in SpUtils under the same key names.
 */
public class LoginBean {

    public int code;
    public String message;
    public ResultBean result;

    public static class ResultBean {
        public String id;
        public String token;
        public String nickname;
        public String mobile;
        public String realname;
        public String id_card;
        public String role;
        public String user_role;
        public String avatar;
        public String openid;
        public String inviter;
    }
}
