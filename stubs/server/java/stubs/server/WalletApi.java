package stubs.server;

// Part of the stand-in for the app's backend (see StubServer).

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.on;
import static stubs.server.Store.s;

/** Wallet records, withdrawals, the deposit refund and the user's loan applications. */
class WalletApi {
    static void register() {
        on("wallet/list", r -> {
            JsonObject u = r.user();
            String type = r.p("type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : Store.mine("wallet", u)) {
                double a = Store.num(w, "amount");
                if (type.equals("1") && a < 0 || type.equals("2") && a > 0) continue;
                l.add(Store.pick(w, "description", "create_time", "amount"));
            }
            return ok(Store.page(l, r.page()));
        });
        on("wallet/withdraw", r -> {
            JsonObject u = r.user();
            double m;
            try {
                m = Double.parseDouble(r.p("money"));
            } catch (NumberFormatException e) {
                throw fail("请输入正确的提现金额");
            }
            if (m <= 0) throw fail("请输入正确的提现金额");
            if (m < Store.num(Store.cfg(), "withdraw_min")) throw fail("单笔提现不能少于" + s(Store.cfg(), "withdraw_min") + "元");
            if (s(u, "ali_account").isEmpty()) throw fail("请先绑定支付宝");
            if (m > Store.num(u, "amount") + 1e-9) throw fail("可提现余额不足");
            Store.money(u, -m, "提现至支付宝 " + s(u, "ali_account"));
            u.addProperty("unavailable", Store.num(u, "unavailable") + m);
            JsonObject w = new JsonObject();
            w.addProperty("money", Store.fmt(m));
            w.addProperty("status", 0);
            Store.add("withdraw", u, w);
            return ok("提现申请已提交", null);
        });
        on("withdraw/list", r -> {
            JsonObject u = r.user();
            String st = r.p("status");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : Store.mine("withdraw", u))
                if (st.equals("0") || s(w, "status").equals(st)) l.add(Store.pick(w, "status", "money", "create_time"));
            return ok(Store.page(l, r.page()));
        });
        on("agent/back", r -> {
            JsonObject u = r.user();
            if (Store.num(u, "deposit") <= 0) throw fail("暂无可退押金");
            return ok("您已缴纳押金" + Store.fmt(Store.num(u, "deposit")) + "元,退还后身份将恢复为会员", null);
        });
        on("back/deposit", r -> {
            JsonObject u = r.user();
            double d = Store.num(u, "deposit");
            if (d <= 0) throw fail("暂无可退押金");
            u.addProperty("deposit", 0);
            u.addProperty("role", 1);
            Store.money(u, d, "押金退还");
            return ok("押金" + Store.fmt(d) + "元已退还至余额", null);
        });
        on("loan/list", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : Store.mine("loan", u))
                if (s(o, "status").equals(r.p("status")))
                    l.add(Store.pick(o, "bank_name", "name", "source", "mobile", "idcard", "create_time", "type"));
            return ok(Store.page(l, r.page()));
        });
    }
}
