package stubs.server;

// Part of the stand-in for the app's backend (see StubServer).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.on;
import static stubs.server.Store.s;

/** Start config, version, documents, articles, home page, sign-in, posters, credit cards, loans, lucky draw; pages and images. */
class HomeApi {
    static void register() {
        on("startConfig", r -> ok(Store.pick(Store.cfg(), "service_time", "withdraw")));
        on("version", r -> {
            String latest = s(Store.cfg(), "version");
            if (newer(latest, r.p("version"))) return ok("发现新版本" + latest + ": " + s(Store.cfg(), "version_note"), null);
            throw fail("已是最新版本");
        });
        on("doc/about", r -> ok(url("{base}page/doc/about")));
        on("doc/agreement", r -> {
            if (!r.p("type").matches("[0-4]")) throw fail("协议不存在");
            return ok(url("{base}page/doc/agreement" + r.p("type")));
        });
        on("home/article", r -> {
            r.user();
            String type = r.p("type").isEmpty() ? "1" : r.p("type");
            JsonArray l = new JsonArray();
            for (JsonElement e : Store.arr("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (!s(a, "type").equals(type)) continue;
                JsonObject o = Store.pick(a, "title", "description", "img", "create_time", "share_num");
                o.addProperty("url", "{base}page/article?id=" + s(a, "id"));
                l.add(o);
            }
            return ok(l);
        });
        on("home/index", r -> {
            r.user(0);
            JsonObject o = new JsonObject();
            o.add("banner", Store.arr("banners"));
            o.add("bank", Store.arr("banks"));
            o.add("operate", Store.arr("operators"));
            return ok(o);
        });
        on("signin", r -> {
            JsonObject u = r.user();
            String today = Store.now().substring(0, 10);
            if (s(u, "last_sign").equals(today)) throw fail("今日已签到");
            JsonArray range = Store.cfg().getAsJsonArray("signin_points");
            int lo = range.get(0).getAsInt(), pts = lo + Store.RND.nextInt(range.get(1).getAsInt() - lo + 1);
            u.addProperty("integral", (int) Store.num(u, "integral") + pts);
            u.addProperty("last_sign", today);
            JsonObject o = new JsonObject();
            o.addProperty("amount", "" + pts);
            return ok("签到成功", o);
        });
        on("poster", r -> {
            JsonObject u = r.user();
            JsonArray l = new JsonArray();
            for (JsonElement e : Store.arr("posters")) {
                JsonObject o = new JsonObject();
                o.addProperty("img", e.getAsString());
                o.addProperty("description", "{base}page/invite?inviter=" + s(u, "id"));
                l.add(o);
            }
            return ok(l);
        });
        on("creditcard/list", r -> {
            r.user();
            return ok(Store.arr("creditcards"));
        });
        on("creditcard/detail", r -> {
            r.user();
            if (item("creditcards", "stationChannelId", r.p("stationChannelId")) == null) throw fail("信用卡不存在");
            return ok(url("{base}page/apply?kind=card&id=" + r.p("stationChannelId") + "&token=" + r.token()));
        });
        on("loan/product", r -> {
            r.user();
            return ok(Store.arr("loans"));
        });
        on("loan/visit", r -> {
            JsonObject u = r.user();
            int n = 0;
            for (JsonElement e : r.body.getAsJsonArray("result")) {
                if (item("loans", "id", s(e.getAsJsonObject(), "id")) != null) n++;
            }
            if (n == 0) throw fail("暂无产品");
            return ok("为您推荐" + n + "款产品", null);
        });
        on("loan/detail", r -> {
            r.user();
            if (item("loans", "id", r.p("oemId")) == null) throw fail("产品不存在");
            return ok(url("{base}page/apply?kind=loan&id=" + r.p("oemId") + "&token=" + r.token()));
        });
        on("luck", r -> {
            r.user();
            return ok(url("{base}page/luck?token=" + r.token()));
        });
        on("page/*", HomeApi::page);
        on("img/*", r -> {
            int h = r.path.hashCode();
            BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x808080 | (h & 0x7f7f7f)));
            g.fillRect(0, 0, 160, 160);
            g.setColor(Color.WHITE);
            g.fillOval(40, 40, 80, 80);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new StubServer.Raw("image/png", out.toByteArray());
        });
    }

    static Object page(Req r) {
        String name = r.path.substring(5);
        String token = esc(r.p("token"));
        if (name.startsWith("doc/")) {
            JsonObject d = Store.data.getAsJsonObject("docs").getAsJsonObject(name.substring(4));
            if (d == null) throw new Req.Reply(404, "页面不存在");
            return StubServer.Raw.html(s(d, "title"), s(d, "body"));
        }
        if (name.equals("article")) {
            JsonObject a = item("articles", "id", r.p("id"));
            if (a == null) throw new Req.Reply(404, "页面不存在");
            return StubServer.Raw.html(s(a, "title"), "<p>" + s(a, "create_time") + "</p><p>" + s(a, "description") + "</p>" + s(a, "body"));
        }
        if (name.equals("invite")) {
            JsonObject u = Store.byKey("id", r.p("inviter"));
            return StubServer.Raw.html("邀请注册", u == null ? "<p>邀请码无效</p>" : "<p>" + esc(s(u, "nickname"))
                    + " 邀请您注册,注册时填写邀请码: <b>" + s(u, "id") + "</b></p>");
        }
        JsonObject u = Store.bySession(r.p("token"));
        if (u == null) return StubServer.Raw.html("提示", "<p>授权失败,请重新登录</p>");
        if (name.equals("luck")) {
            if (r.method.equals("GET")) return StubServer.Raw.html("幸运抽奖", "<p>每天可抽奖一次,奖品为趣积分。</p><form method=\"post\">"
                    + "<input type=\"hidden\" name=\"token\" value=\"" + token + "\"><button type=\"submit\">抽奖</button></form>");
            String today = Store.now().substring(0, 10);
            if (s(u, "last_luck").equals(today)) return StubServer.Raw.html("幸运抽奖", "<p>今日已抽奖,明天再来</p>");
            JsonArray prizes = Store.cfg().getAsJsonArray("luck_points");
            int pts = prizes.get(Store.RND.nextInt(prizes.size())).getAsInt();
            u.addProperty("last_luck", today);
            u.addProperty("integral", (int) Store.num(u, "integral") + pts);
            return StubServer.Raw.html("幸运抽奖", "<p>恭喜您获得" + pts + "趣积分</p>");
        }
        if (!name.equals("apply")) throw new Req.Reply(404, "页面不存在");
        boolean card = r.p("kind").equals("card");
        JsonObject p = card ? item("creditcards", "stationChannelId", r.p("id")) : item("loans", "id", r.p("id"));
        if (p == null) throw new Req.Reply(404, "页面不存在");
        if (r.method.equals("GET")) return StubServer.Raw.html(s(p, "name"), "<p>" + s(p, "description") + "</p>"
                + "<form method=\"post\" enctype=\"multipart/form-data\"><input type=\"hidden\" name=\"kind\" value=\"" + (card ? "card" : "loan")
                + "\"><input type=\"hidden\" name=\"id\" value=\"" + esc(r.p("id")) + "\"><input type=\"hidden\" name=\"token\" value=\"" + token
                + "\"><p>姓名<input name=\"name\" value=\"" + esc(s(u, "realname")) + "\"></p><p>手机号<input name=\"mobile\" value=\""
                + esc(s(u, "mobile")) + "\"></p><p>身份证号<input name=\"idcard\" value=\"" + esc(s(u, "id_card")) + "\"></p>"
                + (card ? "<p>身份证照片<input type=\"file\" name=\"photo\" accept=\"image/*\"></p>" : "")
                + "<button type=\"submit\">提交申请</button></form>");
        if (r.p("name").isEmpty() || !r.p("mobile").matches("1\\d{10}") || !MeApi.idCard(r.p("idcard").toUpperCase()))
            return StubServer.Raw.html("提交失败", "<p>请填写正确的姓名、手机号和身份证号</p>");
        JsonObject a = new JsonObject();
        a.addProperty("bank_name", s(p, "name"));
        a.addProperty("name", r.p("name"));
        a.addProperty("mobile", r.p("mobile"));
        a.addProperty("idcard", r.p("idcard").toUpperCase());
        a.addProperty("source", card ? "信用卡申请" : "网贷申请");
        a.addProperty("type", card ? 1 : 0);
        a.addProperty("status", 0);
        Store.add("loan", u, a);
        return StubServer.Raw.html("提交成功", "<p>申请已提交,请留意审核结果</p>");
    }

    static JsonObject item(String list, String key, String value) {
        for (JsonElement e : Store.arr(list)) if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject url(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        return o;
    }

    static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** True when version a is higher than b (dotted numbers). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }
}
