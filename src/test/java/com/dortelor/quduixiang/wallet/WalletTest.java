/*
 * Covers the money screens reached from the Me tab, using a fresh copy of the demo user, and
 * checks both what each screen shows and what the server's store holds afterwards. freshUser()
 * creates and logs in that copy, record() adds back-office records straight into Store.records
 * under its uid, and screen()/next() open the screens. rows() and text() then wait on and read
 * lists that load ten rows per page, where showing the last row asks for the next page.
 * CountListener catches the "count" event the withdraw screen posts on EventBus; the remaining
 * tests check single screens, plus adapters bound directly for reused loan rows.
 */
package com.dortelor.quduixiang.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.model.LoanStateBean;
import com.dortelor.quduixiang.ui.activity.CountActivity;
import com.dortelor.quduixiang.ui.activity.LoanOrderActivity;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.activity.OrderActivity;
import com.dortelor.quduixiang.ui.activity.RefundActivity;
import com.dortelor.quduixiang.ui.activity.TestActivity;
import com.dortelor.quduixiang.ui.activity.WithDrawActivity;
import com.dortelor.quduixiang.ui.activity.WithDrawHisActivity;
import com.dortelor.quduixiang.ui.adapter.AdapterLoanCheck;
import com.dortelor.quduixiang.ui.adapter.AdapterLoanPass;
import com.dortelor.quduixiang.ui.adapter.AdapterLoanUnPass;
import com.dortelor.quduixiang.ui.fragment.FragmentLoanCheck;
import com.dortelor.quduixiang.ui.fragment.FragmentLoanPass;
import com.dortelor.quduixiang.ui.fragment.FragmentLoanUnPass;
import com.dortelor.quduixiang.ui.fragment.FragmentOrderCheck;
import com.dortelor.quduixiang.ui.fragment.FragmentOrderPass;
import com.dortelor.quduixiang.ui.fragment.FragmentOrderUnPass;
import com.dortelor.quduixiang.ui.fragment.FragmentWithDraw;
import com.dortelor.quduixiang.ui.fragment.FragmentWithDrawFail;
import com.dortelor.quduixiang.ui.fragment.FragmentWithDrawSuc;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.widget.MessageWrap;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubs.server.GatewayError;
import stubs.server.Store;

import static com.dortelor.quduixiang.TestServer.click;
import static com.dortelor.quduixiang.TestServer.next;
import static com.dortelor.quduixiang.TestServer.page;
import static com.dortelor.quduixiang.TestServer.screen;
import static com.dortelor.quduixiang.TestServer.serverUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the rows of the Me tab: wallet detail, withdraw, withdrawal history, deposit refund, exchange orders, loans. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** Logs in a fresh copy of the demo user (balance 256.50, Alipay bound, deposit 99); returns its mobile. */
    private static String freshUser() {
        // A copy per test keeps the balance and records one test changes out of the others; login
        // uses the copy's mobile.
        String mobile = TestServer.copyUser("13800138000");
        TestServer.login(mobile, "123456");
        return mobile;
    }

    /** A record the back office would make for the user (key, value pairs; numbers stay numbers). */
    private static void record(String kind, String mobile, Object... kv) {
        JsonObject o = new JsonObject();
        // The uid ties the record to the user: the server's user record, found by mobile, gives
        // its id.
        o.addProperty("uid", serverUser("mobile", mobile).get("id").getAsString());
        o.addProperty("create_time", "2024-06-01 10:00:00");
        // Arguments come as key, value pairs: kv[0] is a key and kv[1] its value, and so on. An
        // odd count makes kv[i + 1] run past the end, and a value that is neither a Number nor a
        // String fails the cast.
        for (int i = 0; i < kv.length; i += 2) {
            // Numbers stay JSON numbers so that fields such as status read back as ints; other
            // values are stored as strings, like "1.00".
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], (String) kv[i + 1]);
        }
        // The add is locked on Store.class, which orders it with any other code holding that lock.
        synchronized (Store.class) {
            Store.records.get(kind).add(o);
        }
    }

    private static View view(AppCompatActivity a, Class<? extends Fragment> c) {
        return page(a, c).getView();
    }

    /** Waits until the page's list holds count rows. */
    private static RecyclerView rows(View page, int count) {
        RecyclerView rv = page.findViewById(R.id.recycler_copy_write);
        // Counts the adapter's items rather than the laid-out children, so rows off screen count
        // too; a null adapter means the page has not loaded yet.
        TestServer.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** The text of a row's view, scrolled into sight (the last row asks for the next page). */
    private static String text(RecyclerView rv, int position, int id) {
        // Scrolling lays out the row, and idling the main looper runs that layout and any load the
        // list starts, so findViewHolderForAdapterPosition finds the holder.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return TestServer.text(rv.findViewHolderForAdapterPosition(position).itemView, id);
    }

    private static void waitEmpty(View page) {
        TestServer.waitFor(() -> page.findViewById(R.id.LL_empty).getVisibility() == View.VISIBLE);
        // An empty page shows the empty view and hides the refresh container that holds the list.
        assertEquals(View.GONE, page.findViewById(R.id.swipe_refresh).getVisibility());
    }

    public static class CountListener {
        /**
         * Becomes true on the first "count" message and stays true through later ones.
         */
        boolean posted;

        @Subscribe
        public void onEvent(MessageWrap m) {
            posted |= m.message.equals("count");
        }
    }

    @Test
    public void walletDetailPagesByType() {
        String mobile = freshUser();
        // Eleven entries: the first page holds ten, newest first, so 结算11 sits at row 0, and
        // showing row 9 loads the eleventh.
        for (int i = 1; i <= 11; i++) record("wallet", mobile, "description", "结算" + i, "amount", "+1.00");
        CountActivity a = screen(R.id.tv_unuse, CountActivity.class).get();
        assertEquals("可提现(元)\n256.50", TestServer.text(a, R.id.tv_use));
        View page = a.findViewById(android.R.id.content);
        RecyclerView rv = rows(page, 10);
        assertEquals("结算11", text(rv, 0, R.id.tv_des));
        assertEquals("+1.00", text(rv, 9, R.id.tv_money));
        rows(page, 11);

        // The expense type has no entries, so the page goes empty; switching back shows the list
        // again with its first ten rows.
        click(a, R.id.tv_type_out);
        waitEmpty(page);
        click(a, R.id.tv_type_in);
        TestServer.waitFor(() -> page.findViewById(R.id.swipe_refresh).getVisibility() == View.VISIBLE);
        rows(page, 10);

        // a failed page load is reported (a toast)
        try (GatewayError g = new GatewayError("wallet/list")) {
            int n = ShadowToast.shownToastCount();
            click(a, R.id.tv_type_out);
            TestServer.waitFor(() -> ShadowToast.shownToastCount() > n);
        }
    }

    @Test
    public void withdrawMovesTheMoneyAndPostsCount() {
        String mobile = freshUser();
        CountListener listener = new CountListener();
        EventBus.getDefault().register(listener);
        WithDrawActivity a = screen(R.id.ll_share, WithDrawActivity.class).get();
        // The hint shows the 256.50 balance.
        assertEquals("当前可提现256.50元", ((EditText) a.findViewById(R.id.et_with_draw)).getHint().toString());
        ((EditText) a.findViewById(R.id.et_with_draw)).setText("56.5");
        click(a, R.id.bt_submit);
        // The screen finishing is the success signal the later checks wait for.
        TestServer.waitFor(a::isFinishing);
        EventBus.getDefault().unregister(listener);

        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // 256.50 − 56.5 = 200.0, stored locally as "200.0" under "use" and on the server as the
        // new amount.
        assertEquals("200.0", SpUtils.getInstance().getString("use", ""));
        assertTrue(listener.posted);
        assertEquals(200.0, serverUser("mobile", mobile).get("amount").getAsDouble(), 1e-9);
        String uid = serverUser("mobile", mobile).get("id").getAsString();
        // The new withdraw record starts at status 0.
        assertEquals(0, TestServer.record("withdraw", "uid", uid).get("status").getAsInt());
    }

    @Test
    public void withdrawAmountChecks() {
        String mobile = freshUser();
        WithDrawActivity a = screen(R.id.ll_share, WithDrawActivity.class).get();
        EditText amount = a.findViewById(R.id.et_with_draw);
        click(a, R.id.bt_submit);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // "." passes the empty check but is no amount.
        amount.setText(".");
        click(a, R.id.bt_submit);
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        // One cent above the 256.50 balance is refused on the screen itself.
        amount.setText("256.51");
        click(a, R.id.bt_submit);
        assertEquals("提现金额超过额度", ShadowToast.getTextOfLatestToast());
        // under the server's minimum: refused there, the screen stays
        amount.setText("5");
        click(a, R.id.bt_submit);
        TestServer.waitFor(() -> "单笔提现不能少于10元".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // The refusal leaves the server balance at 256.5.
        assertEquals(256.5, serverUser("mobile", mobile).get("amount").getAsDouble(), 1e-9);
    }

    @Test
    public void withdrawalHistoryTabsByStatus() {
        String mobile = freshUser();
        // Ten pending entries (status 0), then one that succeeded (1) and one that failed (2),
        // with the newest added last.
        for (int i = 1; i <= 10; i++) record("withdraw", mobile, "money", i + ".00", "status", 0);
        record("withdraw", mobile, "money", "30.00", "status", 1);
        record("withdraw", mobile, "money", "40.00", "status", 2);
        CountActivity count = screen(R.id.tv_unuse, CountActivity.class).get();
        click(count, R.id.rl_right);
        WithDrawHisActivity a = next(count, WithDrawHisActivity.class);
        View all = view(a, FragmentWithDraw.class);
        RecyclerView rv = rows(all, 10);
        // Newest first: the failed 40.00 is row 0, the succeeded 30.00 row 1, then pending 10.00
        // down to 3.00 at row 9. Showing row 9 loads the last two pending entries, making 12 in
        // all.
        assertEquals("提现失败", text(rv, 0, R.id.tv_state));
        assertEquals("提现中", text(rv, 9, R.id.tv_state));
        rows(all, 12);

        click(a, R.id.ll_in);
        rv = rows(view(a, FragmentWithDrawSuc.class), 1);
        assertEquals("提现金额:30.00", text(rv, 0, R.id.tv_des));
        assertEquals("提现成功", text(rv, 0, R.id.tv_state));
        // Switching tabs hides the "all" page.
        assertFalse(all.isShown());
        click(a, R.id.ll_out);
        rv = rows(view(a, FragmentWithDrawFail.class), 1);
        assertEquals("提现金额:40.00", text(rv, 0, R.id.tv_des));
        // The failure tab's indicator turns red_light when that tab is selected.
        assertEquals(a.getResources().getColor(R.color.red_light),
                ((ColorDrawable) a.findViewById(R.id.view_out).getBackground()).getColor());
    }

    /** After a rotation each tab has one page, the restored ones not doubled by new ones. */
    @Test
    public void tabScreensRecreatedKeepOnePagePerTab() {
        freshUser();
        // recreate() destroys and rebuilds the activity, so restored fragments and any made again
        // in onCreate would both be counted.
        AppCompatActivity his = Robolectric.buildActivity(WithDrawHisActivity.class).setup().recreate().get();
        assertEquals(1, pages(his, FragmentWithDraw.class));
        AppCompatActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().recreate().get();
        assertEquals(1, pages(orders, FragmentOrderCheck.class));
    }

    private static int pages(AppCompatActivity a, Class<? extends Fragment> c) {
        int n = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) n++;
        return n;
    }

    /** A failed pull-to-refresh stops the spinner; a failed next page is asked for again, the same page. */
    @Test
    public void aFailedHistoryRequestCanBeRepeated() {
        String mobile = freshUser();
        for (int i = 1; i <= 12; i++) record("withdraw", mobile, "money", i + ".00", "status", 0);
        CountActivity count = screen(R.id.tv_unuse, CountActivity.class).get();
        click(count, R.id.rl_right);
        WithDrawHisActivity a = next(count, WithDrawHisActivity.class);
        View all = view(a, FragmentWithDraw.class);
        RecyclerView rv = rows(all, 10);
        SwipeRefreshLayout swipe = all.findViewById(R.id.swipe_refresh);
        try (GatewayError g = new GatewayError("withdraw/list")) {
            swipe.setRefreshing(true);
            page(a, FragmentWithDraw.class).onRefresh();
            TestServer.waitFor(() -> !swipe.isRefreshing());
            // The toast carries the JSON parser's message for a body that is not the expected
            // object.
            assertTrue(ShadowToast.getTextOfLatestToast().contains("BEGIN_OBJECT"));
            ShadowToast.reset();
            // Showing the last row asks for the next page, which fails while the error is active
            // and shows a toast.
            text(rv, 9, R.id.tv_state);
            TestServer.waitFor(() -> ShadowToast.shownToastCount() > 0);
        }
        // back up the list and down to its end again: the last row asks once more
        for (int position : new int[]{0, 5, 9}) text(rv, position, R.id.tv_state);
        rows(all, 12);
    }

    @Test
    public void refundReturnsTheDepositOnce() {
        String mobile = freshUser();
        RefundActivity a = screen(R.id.ll_tuikuan, RefundActivity.class).get();
        View submit = a.findViewById(R.id.bt_submit);
        TestServer.waitFor(() -> submit.getVisibility() == View.VISIBLE);
        // The submit button appears only once the refundable deposit of 99.00 has loaded.
        assertTrue(TestServer.text(a, R.id.tv_content).contains("押金99.00元"));
        click(a, R.id.bt_submit);
        TestServer.waitFor(a::isFinishing);
        assertEquals("押金99.00元已退还至余额", ShadowToast.getTextOfLatestToast());
        JsonObject u = serverUser("mobile", mobile);
        // 256.5 + 99 = 355.5, and the role becomes 1.
        assertEquals(355.5, u.get("amount").getAsDouble(), 1e-9);
        assertEquals(1, u.get("role").getAsInt());

        RefundActivity again = Robolectric.buildActivity(RefundActivity.class).setup().get();
        TextView content = again.findViewById(R.id.tv_content);
        // A second refund screen has nothing to return and keeps submit hidden.
        TestServer.waitFor(() -> content.getText().toString().equals("暂无可退押金"));
        assertEquals(View.GONE, again.findViewById(R.id.bt_submit).getVisibility());
    }

    @Test
    public void ordersByStatusAndPrintAReceipt() {
        String mobile = freshUser();
        record("order", mobile, "product_name", "工行积分兑换", "order_sn", "DH1", "order_integral", "60000", "sn", "A1",
                "order_money", "480.00", "status", 1);
        record("order", mobile, "product_name", "建行积分兑换", "order_sn", "DH2", "order_integral", "20000", "sn", "C9",
                "order_money", "0.00", "status", 2, "reason", "兑换码已被使用");
        OrderActivity a = screen(R.id.ll_kefu_phone, OrderActivity.class).get();
        assertEquals("兑换订单", TestServer.text(a, R.id.tv_title));
        // No order has status 0, so the pending tab is empty.
        waitEmpty(view(a, FragmentOrderCheck.class));

        click(a, R.id.ll_pass);
        RecyclerView rv = rows(view(a, FragmentOrderPass.class), 1);
        assertEquals("订单编号:DH1", text(rv, 0, R.id.tv_order_num));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_print).performClick();
        // Printing first reports binding the print service, then reports success after the main
        // looper idles; the printed text is read back from the "SunmiPrinter" log tag.
        assertEquals("打印服务绑定成功", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("打印成功", ShadowToast.getTextOfLatestToast());
        String printed = ShadowLog.getLogsForTag("SunmiPrinter").get(0).msg;
        assertTrue(printed.contains("转让方:张三") && printed.contains("支付金额:480.00") && printed.contains("交易流水号:DH1"));

        click(a, R.id.ll_unpass);
        rv = rows(view(a, FragmentOrderUnPass.class), 1);
        assertEquals("兑换码已被使用", text(rv, 0, R.id.tv_un_pass_reason));

        TestActivity t = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("打印测试", TestServer.text(t, R.id.tv_title));
    }

    @Test
    public void loanApplicationsByStatus() {
        String mobile = freshUser();
        // A card application (type 1) with an ID number, still pending.
        record("loan", mobile, "bank_name", "工行星座卡", "name", "张三", "source", "信用卡申请", "mobile", "13800138000",
                "idcard", "11010519491231002X", "type", 1, "status", 0);
        // A loan (type 0) with no ID number, already passed; nothing is refused.
        record("loan", mobile, "bank_name", "快易贷", "name", "张三", "source", "网贷申请", "mobile", "13800138000",
                "idcard", "", "type", 0, "status", 1);
        LoanOrderActivity a = screen(R.id.ll_wangshen, LoanOrderActivity.class).get();
        assertEquals("网申订单", TestServer.text(a, R.id.tv_title));
        RecyclerView rv = rows(view(a, FragmentLoanCheck.class), 1);
        assertEquals("证件号:11010519491231002X", text(rv, 0, R.id.tv_id_card));
        click(a, R.id.ll_pass);
        rv = rows(view(a, FragmentLoanPass.class), 1);
        assertEquals("快易贷", text(rv, 0, R.id.tv_title));
        // Type 0 rows hide the ID field.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_id_card).getVisibility());
        click(a, R.id.ll_unpass);
        waitEmpty(view(a, FragmentLoanUnPass.class));
    }

    /** A row of another type reused for a card application shows its ID number again. */
    @Test
    public void reusedLoanRowsShowTheIdNumber() {
        LoanStateBean.ResultBean card = new LoanStateBean.ResultBean();
        card.type = 1;
        List<LoanStateBean.ResultBean> loans = Arrays.asList(new LoanStateBean.ResultBean(), card);
        Context c = RuntimeEnvironment.getApplication();
        for (BaseQuickAdapter<LoanStateBean.ResultBean, BaseViewHolder> adapter : Arrays.asList(new AdapterLoanCheck(c, loans),
                new AdapterLoanPass(c, loans), new AdapterLoanUnPass(c, loans))) {
            // One holder per adapter is bound first to a bean with no type set and then to the
            // type 1 card, as a recycled row would be, so the ID field hidden by the first bind
            // must become visible again.
            BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(c), 0);
            adapter.onBindViewHolder(row, 0);
            adapter.onBindViewHolder(row, 1);
            assertEquals(View.VISIBLE, row.getView(R.id.tv_id_card).getVisibility());
        }
    }

    @Test
    public void aRefusedSessionGoesToLogin() {
        freshUser();
        // An unknown token makes the server refuse the session.
        SpUtils.getInstance().putString("token", "expired");
        RefundActivity a = Robolectric.buildActivity(RefundActivity.class).setup().get();
        // The default is true, so a missing key does not end the wait; only the app writing false
        // does.
        TestServer.waitFor(() -> !SpUtils.getInstance().getBoolean("isLogin", true));
        assertEquals("登录失效重新登录", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginRegistActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with the task cleared, so the screens behind it are dropped.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
