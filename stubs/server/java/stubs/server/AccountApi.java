package stubs.server;

// Part of the stand-in for the app's backend (see StubServer).

import com.google.gson.JsonObject;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.on;
import static stubs.server.Store.s;

/** Register, SMS codes, log in (password, SMS code, WeChat openid), change password. */
class AccountApi {
    static void register() {
        on("captcha", r -> {
            String m = mobile(r.p("mobile"));
            String type = r.p("type");
            boolean known = Store.byKey("mobile", m) != null;
            if (type.equals("1") && known) throw fail("该手机号已注册");
            if (type.equals("2") && !known) throw fail("该手机号未注册");
            if (type.equals("3") && known) throw fail("该手机号已被绑定");
            Store.sendCode(m);
            return ok("验证码已发送", null);
        });
        on("register", r -> {
            String m = mobile(r.p("mobile"));
            if (Store.byKey("mobile", m) != null) throw fail("该手机号已注册");
            String pwd = r.p("password");
            if (pwd.length() < 6) throw fail("密码不能少于6位");
            String inviter = r.p("inviter");
            if (!inviter.isEmpty() && Store.byKey("id", inviter) == null) throw fail("邀请码不存在");
            if (!Store.useCode(m, r.p("code"))) throw fail("验证码错误");
            Store.newUser(m, pwd, inviter);
            return ok("注册成功", null);
        });
        on("login", r -> {
            JsonObject u = Store.byKey("mobile", r.p("mobile"));
            if (u == null || !s(u, "password").equals(Store.md5(r.p("password")))) throw fail("账号或密码错误");
            return ok("登录成功", session(u, Store.login(u)));
        });
        on("loginByMobile", r -> {
            String m = mobile(r.p("mobile"));
            JsonObject u = Store.byKey("mobile", m);
            if (u == null) throw fail("该手机号未注册");
            if (!Store.useCode(m, r.p("code"))) throw fail("验证码错误");
            return ok("登录成功", session(u, Store.login(u)));
        });
        on("loginByWx", r -> {
            String openid = r.p("openid");
            if (openid.isEmpty()) throw fail("微信授权失败");
            JsonObject u = Store.byKey("openid", openid);
            if (u == null) {
                u = Store.newUser("", "", "");
                u.addProperty("openid", openid);
                if (!r.p("nickname").isEmpty()) u.addProperty("nickname", r.p("nickname"));
                u.addProperty("avatar", r.p("iconurl"));
            }
            return ok("登录成功", session(u, Store.login(u)));
        });
        on("changePwd", r -> {
            JsonObject u = r.user();
            if (!s(u, "password").equals(Store.md5(r.p("oldPassword")))) throw fail("原密码错误");
            if (r.p("password").length() < 6) throw fail("新密码不能少于6位");
            u.addProperty("password", Store.md5(r.p("password")));
            return ok("密码修改成功", null);
        });
    }

    static String mobile(String m) {
        if (!m.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return m;
    }

    /** The LoginBean result: the session keys the app stores (token only when a session is opened). */
    static JsonObject session(JsonObject u, String token) {
        JsonObject o = Store.pick(u, "id", "nickname", "mobile", "realname", "id_card", "avatar", "openid", "inviter");
        o.addProperty("role", s(u, "role"));
        o.addProperty("user_role", roleName(u));
        if (token != null) o.addProperty("token", token);
        return o;
    }

    static String roleName(JsonObject u) {
        return s(Store.cfg().getAsJsonObject("role_names"), s(u, "role"));
    }
}
