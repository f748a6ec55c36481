package stubs.server;

// Part of the stand-in for the app's backend (see StubServer).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.on;
import static stubs.server.Store.s;

/** The account overview, avatar, real name and ID, phone, bank card, Alipay, WeChat, team; uploaded files. */
class MeApi {
    static Path uploads;

    static void register() {
        on("user/info", r -> {
            JsonObject u = r.user();
            JsonObject o = Store.pick(u, "bankcard", "bankname", "ali_account");
            o.addProperty("integral", s(u, "integral"));
            o.addProperty("role", s(u, "role"));
            o.addProperty("role_name", AccountApi.roleName(u));
            o.addProperty("company_phone", s(Store.cfg(), "company_phone"));
            JsonObject acc = new JsonObject();
            for (String k : new String[]{"amount", "sum_amount", "unavailable"}) acc.addProperty(k, Store.fmt(Store.num(u, k)));
            o.add("userAccount", acc);
            JsonObject inv = Store.byKey("id", s(u, "inviter"));
            if (inv != null) {
                o.add("inviter", Store.pick(inv, "nickname", "mobile", "avatar"));
                o.getAsJsonObject("inviter").addProperty("role", s(inv, "role"));
            }
            return ok(o);
        });
        on("user/avatar", r -> {
            JsonObject u = r.user();
            byte[] img = r.files.get("img");
            if (img == null || img.length == 0) throw fail("请选择图片");
            u.addProperty("avatar", save(img));
            JsonObject o = new JsonObject();
            o.addProperty("avatar", s(u, "avatar"));
            return ok("头像修改成功", o);
        });
        on("files/*", r -> {
            Path f = uploads == null ? null : uploads.resolve(r.path.substring(6)).normalize();
            if (f == null || !Files.isRegularFile(f)) throw new Req.Reply(404, "文件不存在");
            byte[] b = Files.readAllBytes(f);
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(b));
            return new StubServer.Raw(type == null ? "application/octet-stream" : type, b);
        });
        on("bindIdCard", r -> {
            JsonObject u = r.user();
            if (!s(u, "id_card").isEmpty()) throw fail("已实名认证");
            if (r.p("realname").isEmpty()) throw fail("请输入姓名");
            if (!idCard(r.p("id_card").toUpperCase())) throw fail("身份证号码有误");
            u.addProperty("realname", r.p("realname"));
            u.addProperty("id_card", r.p("id_card").toUpperCase());
            return ok("认证成功", AccountApi.session(u, r.token()));
        });
        on("wxBindMobile", r -> {
            JsonObject u = r.user(0);
            String m = AccountApi.mobile(r.p("mobile"));
            JsonObject other = Store.byKey("mobile", m);
            if (other != null && other != u) throw fail("该手机号已被绑定");
            if (!Store.useCode(m, r.p("code"))) throw fail("验证码错误");
            u.addProperty("mobile", m);
            String inv = r.p("inviter");
            if (s(u, "inviter").isEmpty() && !inv.equals(s(u, "id")) && Store.byKey("id", inv) != null) u.addProperty("inviter", inv);
            return ok("绑定成功", AccountApi.session(u, r.token()));
        });
        on("bindCard", r -> {
            JsonObject u = r.user();
            if (s(u, "realname").isEmpty()) throw fail("请先实名认证");
            String card = r.p("bankcard").replace(" ", "");
            if (!card.matches("\\d{15,19}")) throw fail("银行卡号有误");
            String bank = s(Store.data.getAsJsonObject("card_bins"), card.substring(0, 6));
            if (bank.isEmpty()) throw fail("暂不支持该银行卡");
            u.addProperty("bankcard", card);
            u.addProperty("bankname", bank);
            return ok("绑定成功", Store.pick(u, "bankcard", "bankname"));
        });
        on("wallet/bindali", r -> {
            JsonObject u = r.user();
            if (r.p("account").isEmpty()) throw fail("请输入支付宝账号");
            u.addProperty("ali_account", r.p("account"));
            return ok("绑定成功", null);
        });
        on("bindWechat", r -> {
            JsonObject u = r.user(0);
            String openid = r.p("openid");
            if (openid.isEmpty()) throw fail("微信授权失败");
            JsonObject other = Store.byKey("openid", openid);
            if (other != null && other != u) throw fail("该微信已绑定其他账号");
            u.addProperty("openid", openid);
            if (s(u, "avatar").isEmpty()) u.addProperty("avatar", r.p("iconurl"));
            return ok("绑定成功", AccountApi.session(u, r.token()));
        });
        on("myTeam", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            for (JsonObject m : team(u)) {
                JsonObject o = Store.pick(m, "mobile", "avatar", "reg_time");
                o.addProperty("realname", s(m, "realname").isEmpty() ? s(m, "nickname") : s(m, "realname"));
                o.addProperty("role_name", AccountApi.roleName(m));
                o.addProperty("team_count", "" + team(m).size());
                o.addProperty("month_self_money", Store.fmt(monthIncome(m)));
                double t = 0;
                for (JsonObject x : team(m)) t += monthIncome(x);
                o.addProperty("month_team_money", Store.fmt(t));
                list.add(o);
            }
            JsonObject res = new JsonObject();
            res.add("list", list);
            return ok(res);
        });
    }

    static java.util.List<JsonObject> team(JsonObject u) {
        java.util.List<JsonObject> l = new java.util.ArrayList<>();
        for (JsonObject m : Store.users) if (s(m, "inviter").equals(s(u, "id"))) l.add(m);
        return l;
    }

    static double monthIncome(JsonObject u) {
        double t = 0;
        String month = Store.now().substring(0, 7);
        for (JsonObject w : Store.mine("wallet", u))
            if (s(w, "create_time").startsWith(month) && Store.num(w, "amount") > 0) t += Store.num(w, "amount");
        return t;
    }

    /** Keeps an uploaded file in a temp dir; returns its URL on this server. */
    static String save(byte[] b) throws Exception {
        if (uploads == null) uploads = Files.createTempDirectory("stub-uploads");
        String name = "f" + (++Store.seq);
        Files.write(uploads.resolve(name), b);
        return "{base}files/" + name;
    }

    static boolean idCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
