package stubs.server;

// Part of the stand-in for the app's backend (see StubServer).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.on;
import static stubs.server.StubServer.reply;
import static stubs.server.Store.s;

/** Bank and operator products, rates, addresses, declarations (new -> code -> done) and exchange orders. */
class RedeemApi {
    static void register() {
        on("bankinfo", r -> {
            r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.arr("products"))
                if (s(e.getAsJsonObject(), "bank_id").equals(r.p("bank_id"))) list.add(e);
            if (list.size() == 0) throw fail("该银行暂无兑换产品");
            JsonObject o = new JsonObject();
            o.add("list", list);
            return ok(o);
        });
        on("bankproduct", r -> {
            r.user();
            JsonArray l = Store.data.getAsJsonObject("rates").getAsJsonArray(r.p("category_id"));
            if (l == null) throw fail("产品不存在");
            return ok(l);
        });
        on("getAddress", r -> {
            JsonObject u = r.user(0);
            JsonArray l = new JsonArray();
            for (JsonObject a : Store.mine("address", u))
                if (s(a, "category_id").equals(r.p("category_id"))) l.add(Store.pick(a, "name", "address", "mobile", "zipcode"));
            if (l.size() == 0) throw fail("暂无邮寄地址,请先申请");
            return ok(l);
        });
        on("address", r -> {
            JsonObject u = r.user(0);
            String cat = r.p("category_id");
            JsonArray pool = Store.data.getAsJsonObject("addresses").getAsJsonArray(cat);
            if (pool == null || pool.size() == 0) throw fail("该产品暂无邮寄地址");
            for (JsonObject a : Store.mine("address", u)) if (s(a, "category_id").equals(cat)) throw fail("已申请过邮寄地址");
            int used = 0;
            for (JsonObject a : Store.list("address")) if (s(a, "category_id").equals(cat)) used++;
            JsonObject a = pool.get(used % pool.size()).getAsJsonObject().deepCopy();
            a.addProperty("category_id", cat);
            Store.add("address", u, a);
            return ok("邮寄地址申请成功", null);
        });
        on("declara/isservice", r -> {
            r.user();
            JsonArray h = Store.cfg().getAsJsonArray("declara_hours");
            String t = Store.now().substring(11, 16);
            if (t.compareTo(h.get(0).getAsString()) < 0 || t.compareTo(h.get(1).getAsString()) >= 0)
                throw fail("自助报单服务时间为" + h.get(0).getAsString() + "-" + h.get(1).getAsString());
            return ok("自助报单服务正常,请填写信息", null);
        });
        on("declara/order", r -> {
            JsonObject u = r.user();
            JsonObject p = product(r.p("category_id"));
            if (p == null) throw fail("产品不存在");
            JsonArray tab = r.body.has("tab") ? r.body.getAsJsonArray("tab") : new JsonArray();
            JsonArray data = r.body.has("data") ? r.body.getAsJsonArray("data") : new JsonArray();
            if (data.size() == 0 || data.size() != tab.size()) throw fail("请将信息填写完整");
            String integral = s(p, "start"), sn = "";
            for (int i = 0; i < data.size(); i++) {
                String v = data.get(i).isJsonNull() ? "" : data.get(i).getAsString().trim();
                if (v.isEmpty()) throw fail("请将信息填写完整");
                if (tab.get(i).getAsString().contains("积分") && v.matches("\\d+")) integral = v;
                if (tab.get(i).getAsString().contains("码")) sn = v;
            }
            JsonObject d = new JsonObject();
            d.addProperty("state", "new");
            Store.add("declara", u, d);
            order(u, p, integral, sn).addProperty("declaraid", s(d, "id"));
            return reply(1, "提交成功", s(d, "id"));
        });
        on("declara/manual", r -> {
            JsonObject u = r.user();
            JsonObject row = null;
            for (Map.Entry<String, JsonElement> e : Store.data.getAsJsonObject("rates").entrySet())
                for (JsonElement x : e.getValue().getAsJsonArray())
                    if (s(x.getAsJsonObject(), "product_id").equals(r.p("product_id"))) row = x.getAsJsonObject();
            if (row == null) throw fail("请先选择产品");
            if (r.p("code").isEmpty()) throw fail("请输入兑换码");
            order(u, row, s(row, "integral"), r.p("code"));
            return ok("报单成功,请等待审核", null);
        });
        on("declara/msg", r -> {
            String st = s(declaration(r), "state");
            if (st.equals("done")) return reply(200, "兑换完成", null);
            if (st.equals("code")) return reply(2, "请输入银行发送的短信验证码", null);
            if (st.equals("closed")) return reply(3, "报单已关闭", null);
            return reply(1, "报单已提交,等待连接银行", null);
        });
        on("declara/reconnect", r -> {
            JsonObject d = declaration(r);
            if (!s(d, "state").matches("new|code")) throw fail("报单已结束");
            String c = String.format("%06d", Store.RND.nextInt(1000000));
            d.addProperty("state", "code");
            d.addProperty("code", c);
            System.out.println("SMS code for " + s(r.user(), "mobile") + ": " + c + " (declaration " + s(d, "id") + ")");
            return ok("已连接银行,验证码已发送", null);
        });
        on("declara/code", r -> {
            JsonObject d = declaration(r);
            if (!s(d, "state").equals("code")) throw fail("当前无需验证码");
            if (!s(d, "code").equals(r.p("code"))) throw fail("验证码错误");
            d.addProperty("state", "done");
            return ok("验证成功", null);
        });
        on("declara/uploadimage", r -> {
            JsonObject d = declaration(r);
            if (!s(d, "state").matches("new|code")) throw fail("报单已结束");
            byte[] img = r.files.get("img");
            if (img == null || img.length == 0) throw fail("请选择图片");
            d.addProperty("state", "done");
            return ok("上传成功", null);
        });
        on("closeUser", r -> {
            JsonObject u = r.user();
            int n = 0;
            for (JsonObject d : Store.mine("declara", u)) {
                if (!s(d, "state").matches("new|code")) continue;
                d.addProperty("state", "closed");
                n++;
                for (JsonObject o : Store.list("order"))
                    if (s(o, "declaraid").equals(s(d, "id"))) {
                        o.addProperty("status", 2);
                        o.addProperty("reason", "用户已关闭报单");
                    }
            }
            if (n == 0) throw fail("没有进行中的报单");
            return ok("已关闭" + n + "个报单", null);
        });
        on("orderlist", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : Store.mine("order", u))
                if (s(o, "status").equals(r.p("status")))
                    l.add(Store.pick(o, "product_name", "order_sn", "order_integral", "sn", "create_time", "order_money", "reason"));
            return ok(Store.page(l, r.page()));
        });
    }

    /** An exchange order (status 0, checking) of product p (a product or a rate row): its money at my role's rate. */
    static JsonObject order(JsonObject u, JsonObject p, String integral, String sn) {
        double rate = Store.num(p, s(u, "role").equals("1") ? "user_rate" : "agent_rate");
        JsonObject o = new JsonObject();
        o.addProperty("product_name", s(p, "name"));
        o.addProperty("order_sn", "DH" + Store.now().replaceAll("\\D", "") + (Store.seq + 1));
        o.addProperty("order_integral", integral);
        o.addProperty("sn", sn.isEmpty() ? Integer.toHexString(Store.RND.nextInt()).toUpperCase() : sn);
        o.addProperty("order_money", Store.fmt(Double.parseDouble(integral) / 10000 * rate));
        o.addProperty("status", 0);
        return Store.add("order", u, o);
    }

    static JsonObject product(String categoryId) {
        for (JsonElement e : Store.arr("products"))
            if (s(e.getAsJsonObject(), "category_id").equals(categoryId)) return e.getAsJsonObject();
        return null;
    }

    /** The user's declaration named by "declaraid". */
    static JsonObject declaration(Req r) {
        JsonObject u = r.user();
        JsonObject d = Store.find("declara", r.p("declaraid"));
        if (d == null || !s(d, "uid").equals(s(u, "id"))) throw fail("报单不存在");
        return d;
    }
}
