/*
 * Tests tab 1 of MainActivity, where ProxyFragment (agent page) and MemberFragment (member page)
 * share the tab. openProxyTab logs in, starts MainActivity on that tab, keeps it in activity for
 * page() to find fragments, and waits for the rate table to fill. Tests that read pages through
 * page() call it first. The tests cover the role label and upgrade buttons, the question panel,
 * the paid upgrade through the recharge dialog, and the free upgrade's points dialog. They also
 * cover swapping between the two pages and the labels after role messages on EventBus. The paid
 * test swaps the test server's pay record list so later payments count as paid, and restores it in
 * a finally block.
 */
package com.dortelor.quduixiang.proxy;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.dialog.JiFenDialog;
import com.dortelor.quduixiang.dialog.ProxyDialog;
import com.dortelor.quduixiang.dialog.RechargeDialog;
import com.dortelor.quduixiang.ui.activity.BindIdNamePhoneActivity;
import com.dortelor.quduixiang.ui.activity.MainActivity;
import com.dortelor.quduixiang.ui.activity.ProcotolActivity;
import com.dortelor.quduixiang.ui.fragment.MemberFragment;
import com.dortelor.quduixiang.ui.fragment.ProxyFragment;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.widget.MessageWrap;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;

import static com.dortelor.quduixiang.TestServer.click;
import static com.dortelor.quduixiang.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agent and member pages of tab 1. */
@RunWith(RobolectricTestRunner.class)
public class ProxyTabTest {

    /**
     * Set by openProxyTab; page() reads it, so openProxyTab must run before page() is used.
     */
    private MainActivity activity;

    /** A new member (role 1, 100 points, phone bound) made from the seeded member 13800138001. */
    private static String newMember() {
        return TestServer.copyUser("13800138001");
    }

    /** Logs in, starts the app and opens tab 1 (the agent page). */
    private View openProxyTab(String mobile) {
        TestServer.login(mobile, "123456");
        activity = TestServer.tab(R.id.tv_tab_proxy).get();
        View page = page(ProxyFragment.class).getView();
        // The rate table comes from the server; a bound row means the page data has arrived.
        TestServer.waitFor(() -> ((RecyclerView) page.findViewById(R.id.rv_sheet)).getChildCount() > 0);
        return page;
    }

    private <F extends Fragment> F page(Class<F> c) {
        return TestServer.page(activity, c);
    }

    private static void idle() {
        // runs the posted work: fragment transactions, and the click binders let one click through per loop
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agentPageShowsRoleTableAndQuestions() {
        // The seeded account is an agent, so the upgrade row is hidden.
        View page = openProxyTab("13800138000");
        assertEquals("您当前身份:代理", text(page, R.id.tv_shenfen1));
        assertEquals(View.GONE, page.findViewById(R.id.ll_sj).getVisibility());
        View row = ((RecyclerView) page.findViewById(R.id.rv_sheet)).getChildAt(0);
        // The first table row's three columns, joined by spaces.
        assertEquals("工行积分兑换 8.0 9.0", text(row, R.id.tv_sheetRow1) + " " + text(row, R.id.tv_sheetRow2)
                + " " + text(row, R.id.tv_sheetRow3));

        // the question panel opens on every second tap, with the agent questions
        View title = page.findViewById(R.id.rl_content_title);
        // The first tap leaves the panel hidden; the second shows it.
        click(title);
        assertEquals(View.GONE, page.findViewById(R.id.ll_content).getVisibility());
        click(title);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_content).getVisibility());
        assertEquals("如何成为代理?", text(page, R.id.tv_question1));
        // Each way is on its own line, and the answer ends with a newline.
        assertEquals("方式一:缴纳押金升级。\n方式二:趣积分满5000免费升级。\n", text(page, R.id.tv_answer1));
    }

    @Test
    public void paidUpgradeNeedsPhoneAndAgreementAndAnswersUnpaid() throws InterruptedException {
        View page = openProxyTab(newMember());
        assertEquals("您当前身份:会员", text(page, R.id.tv_shenfen1));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_sj).getVisibility());

        // no bound phone: to the binding screen
        String mobile = SpUtils.getInstance().getString("mobile", "");
        SpUtils.getInstance().putString("mobile", "");
        click(page.findViewById(R.id.iv_sjdl));
        assertEquals("请先绑定手机", ShadowToast.getTextOfLatestToast());
        assertEquals(BindIdNamePhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SpUtils.getInstance().putString("mobile", mobile);
        click(page.findViewById(R.id.iv_sjdl));
        // This tap comes within the click guard's window, so it is refused with a toast and no
        // dialog opens.
        assertEquals("请勿快速点击", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000); // ClickUtils lets one click through a second
        click(page.findViewById(R.id.iv_sjdl));

        RechargeDialog recharge = (RechargeDialog) ShadowDialog.getLatestDialog();
        click(recharge.findViewById(R.id.tv_protocol));
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProcotolActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("3", protocol.getStringExtra("type"));
        click(recharge.tvPay);
        // Paying before ticking the agreement box is refused, and the dialog stays open.
        assertEquals("请先阅读并同意充值协议", ShadowToast.getTextOfLatestToast());
        click(recharge.findViewById(R.id.cb_agree));
        click(recharge.tvPay);
        // the Alipay stand-in answers unpaid, and so does agent/isPay
        TestServer.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid answer leaves the dialog open for another try.
        assertTrue(recharge.isShowing());

        // a test-only flip: payments recorded from now on are paid
        List<JsonObject> pays = Store.records.get("pay");
        // The anonymous list copies the existing records and sets status 1 on each pay record
        // added after this point.
        Store.records.put("pay", new ArrayList<JsonObject>(pays) {
            @Override
            public boolean add(JsonObject pay) {
                pay.addProperty("status", 1);
                return super.add(pay);
            }
        });
        try {
            click(recharge.tvPay);
            // The agent dialog appearing marks a finished upgrade.
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProxyDialog);
        } finally {
            // Restoring in finally means later tests see the original list even if the wait fails.
            Store.records.put("pay", pays);
        }
        assertFalse(recharge.isShowing());
        assertEquals("升级成功,您已成为代理", ShadowToast.getTextOfLatestToast());
        // The upgrade row hides on the same page, without reopening the tab.
        assertEquals(View.GONE, page.findViewById(R.id.ll_sj).getVisibility());
        // The dialog's button switches MainActivity to the first tab.
        click(((ProxyDialog) ShadowDialog.getLatestDialog()).fl_know);
        assertTrue(activity.findViewById(R.id.tv_tab_index).isSelected());
    }

    @Test
    public void freeUpgradeShowsThePointsAnswerAndLeadsToRedeem() {
        View page = openProxyTab(newMember());
        click(page.findViewById(R.id.iv_mfsj));
        // The points dialog appears only after a server answer, so the test waits for it.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof JiFenDialog);
        JiFenDialog dialog = (JiFenDialog) ShadowDialog.getLatestDialog();
        // The new member has 100 points against the 5000 needed for a free upgrade: 5000 - 100 =
        // 4900 short.
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_message).contains("还差4900趣积分"));
        // Redeeming closes the dialog and switches to the first tab.
        click(dialog.llDuihuan);
        assertFalse(dialog.isShowing());
        assertTrue(activity.findViewById(R.id.tv_tab_index).isSelected());
    }

    @Test
    public void memberPageSwapsWithTheAgentPage() {
        View proxy = openProxyTab("13800138000");
        // The agent page is hidden, not removed, while the member page shows.
        click(proxy.findViewById(R.id.iv_right));
        MemberFragment member = page(MemberFragment.class);
        assertTrue(member.isVisible());
        assertTrue(page(ProxyFragment.class).isHidden());
        View page = member.getView();
        RecyclerView sheet = page.findViewById(R.id.rv_sheet);
        TestServer.waitFor(() -> sheet.getChildCount() > 0);
        assertEquals("您当前身份:代理", text(page, R.id.tv_shenfen));
        // The member table shows two columns per row.
        assertEquals("工行积分兑换 8.0", text(sheet.getChildAt(0), R.id.tv_sheetRow1) + " "
                + text(sheet.getChildAt(0), R.id.tv_sheetRow2));
        View title = page.findViewById(R.id.rl_content_title);
        click(title);
        click(title);
        // The member page has its own questions.
        assertEquals("会员如何兑换?", text(page, R.id.tv_question1));

        // Swapping back keeps the proxy tab selected.
        click(page.findViewById(R.id.iv_left));
        assertTrue(member.isHidden());
        assertTrue(page(ProxyFragment.class).isVisible());
        assertTrue(activity.findViewById(R.id.tv_tab_proxy).isSelected());
    }

    @Test
    public void roleLabelsFollowTheRoleMessage() {
        View proxy = openProxyTab("13800138000");
        // Posting "1" and idling is what lets the member fragment's view be read next.
        EventBus.getDefault().post(MessageWrap.getInstance("1"));
        idle();
        View member = page(MemberFragment.class).getView();
        // Each entry holds the stored role, the agent page's label and the member page's label;
        // role 3 reads differently on the two pages.
        String[][] labels = {{"1", "会员", "会员"}, {"2", "代理", "代理"}, {"3", "V代理", "机构"}};
        for (String[] l : labels) {
            SpUtils.getInstance().putString("role", l[0]);
            // The role message is handled at once: the labels are checked without idling.
            EventBus.getDefault().post(MessageWrap.getInstance("role"));
            assertEquals("您当前身份:" + l[1], text(proxy, R.id.tv_shenfen1));
            assertEquals("您当前身份:" + l[2], text(member, R.id.tv_shenfen));
            // only a member sees the upgrade buttons
            assertEquals(l[0].equals("1") ? View.VISIBLE : View.GONE, proxy.findViewById(R.id.ll_sj).getVisibility());
        }
    }
}
