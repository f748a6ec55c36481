package stubs.server;

// Part of the stand-in for the app's backend (see StubServer).

import com.google.gson.JsonObject;

import java.util.List;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.on;
import static stubs.server.Store.s;

/** The agent and member pages, the paid upgrade (deposit through Alipay) and the free upgrade with points. */
class ProxyApi {
    static void register() {
        on("upInfo", r -> {
            r.user();
            return ok(Store.data.getAsJsonObject("agent"));
        });
        on("agent/apy", r -> {
            JsonObject u = r.user(0);
            if (Store.num(u, "role") >= 2) throw fail("您已是代理,无需升级");
            JsonObject p = new JsonObject();
            p.addProperty("trade_no", "QD" + Store.now().replaceAll("\\D", "") + (Store.seq + 1));
            p.addProperty("amount", Store.fmt(Store.num(Store.cfg(), "agent_price")));
            p.addProperty("status", 0);
            Store.add("pay", u, p);
            return ok("app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content={\"out_trade_no\":\"" + s(p, "trade_no")
                    + "\",\"total_amount\":\"" + s(p, "amount") + "\",\"subject\":\"升级代理押金\"}&sign_type=RSA2&sign=stub", null);
        });
        on("agent/isPay", r -> {
            JsonObject u = r.user(0);
            List<JsonObject> pays = Store.mine("pay", u);
            if (pays.isEmpty()) throw fail("未找到支付订单");
            JsonObject p = pays.get(0);
            if (!s(p, "status").equals("1")) throw fail("支付未完成");
            if (Store.num(u, "role") < 2) {
                u.addProperty("role", 2);
                u.addProperty("deposit", Store.num(p, "amount"));
            }
            return ok("升级成功,您已成为代理", null);
        });
        on("user/integral", r -> {
            JsonObject u = r.user();
            if (Store.num(u, "role") >= 2) throw fail("您已是代理,无需升级");
            int have = (int) Store.num(u, "integral"), need = (int) Store.num(Store.cfg(), "upgrade_points");
            if (have < need) return ok("当前趣积分" + have + ",免费升级代理需要" + need + "趣积分,还差" + (need - have) + "趣积分,快去兑换吧", null);
            u.addProperty("integral", have - need);
            u.addProperty("role", 2);
            return ok("升级成功,已使用" + need + "趣积分,您已成为代理", null);
        });
    }
}
