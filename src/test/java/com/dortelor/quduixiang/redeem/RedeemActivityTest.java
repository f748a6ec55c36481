/*
 * Checks one bank's product list as an agent and as a member: the rate each role sees, the price
 * calculator over the rows, and where a product's button leads, either straight to its detail or
 * through the self-service/manual choice dialog. The member test also covers the unpaid upgrade, a
 * bank with no products and a failing bankinfo request, and a toast reports each of these.
 */
package com.dortelor.quduixiang.redeem;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.dialog.ChooseTypeDialog;
import com.dortelor.quduixiang.ui.activity.AutoActivity;
import com.dortelor.quduixiang.ui.activity.ProDetailActivity;
import com.dortelor.quduixiang.ui.activity.RedeemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.GatewayError;

import static com.dortelor.quduixiang.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The products of a bank, the price calculator, the role's price and the routes of a product. */
@RunWith(RobolectricTestRunner.class)
public class RedeemActivityTest {

    @Test
    public void agentCalculatesPricesAndOpensAProductBothWays() {
        TestServer.login("13800138000", "123456");
        RedeemActivity a = TestServer.redeem(false);
        RecyclerView rv = a.findViewById(R.id.rv_jifen);
        assertEquals(2, rv.getChildCount());
        View row = rv.getChildAt(0);
        assertEquals("工行积分兑换", text(row, R.id.tv_title));
        assertEquals("9.0元/万", text(row, R.id.tv_jfjz));
        // The upgrade button is hidden for an agent.
        assertEquals(View.GONE, a.findViewById(R.id.tv_upgrade).getVisibility());

        // the calculator: points / 10000 x each rate, at most two decimals
        EditText points = a.findViewById(R.id.et_jifen);
        points.setText("25000");
        TestServer.waitFor(() -> rv.getChildAt(0).findViewById(R.id.tv_price).getVisibility() == View.VISIBLE);
        // 25000 / 10000 = 2.5; times 8.0 gives the member's 20 and times 9.0 the agent's 22.5,
        // with trailing zeros dropped. Row two uses 8.5 and 9.5, giving 21.25 and 23.75.
        assertEquals("会员价:20  代理价:22.5", text(rv.getChildAt(0), R.id.tv_price));
        assertEquals("会员价:21.25  代理价:23.75", text(rv.getChildAt(1), R.id.tv_price));
        points.setText("");
        // Clearing the points hides the price line instead of showing zeros.
        TestServer.waitFor(() -> rv.getChildAt(0).findViewById(R.id.tv_price).getVisibility() == View.GONE);

        // a product offered one way opens its detail with the agent's price
        rv.getChildAt(1).findViewById(R.id.tv_change).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("category_id"));
        // For an agent, danjia carries the agent's 9.5; the member test below gets the member's
        // 6.0 the same way.
        assertEquals("9.5", detail.getStringExtra("danjia"));

        // one offered both ways asks first: self-service or manual
        rv.getChildAt(0).findViewById(R.id.tv_change).performClick();
        ((ChooseTypeDialog) ShadowDialog.getLatestDialog()).tvAuto.performClick();
        Intent auto = shadowOf(a).getNextStartedActivity();
        assertEquals(AutoActivity.class.getName(), auto.getComponent().getClassName());
        assertEquals("add", auto.getStringExtra("type"));
        assertEquals("101", auto.getStringExtra("category_id"));
        // "tab" has three entries, as many as the self-service form's rows; "date" is empty for a
        // new form.
        assertEquals(3, auto.getStringArrayListExtra("tab").size());
        assertEquals(0, auto.getStringArrayListExtra("date").size());
        rv.getChildAt(0).findViewById(R.id.tv_change).performClick();
        ((ChooseTypeDialog) ShadowDialog.getLatestDialog()).tvManual.performClick();
        // The manual route passes the product name as proname.
        assertEquals("工行积分兑换", shadowOf(a).getNextStartedActivity().getStringExtra("proname"));
    }

    @Test
    public void memberSeesTheMemberPriceAndTheUnpaidUpgradeChangesNothing() {
        TestServer.newUser();
        RedeemActivity a = TestServer.redeem(true);
        RecyclerView rv = a.findViewById(R.id.rv_jifen);
        assertEquals("6.0元/万", text(rv.getChildAt(0), R.id.tv_jfjz));
        rv.getChildAt(0).findViewById(R.id.tv_change).performClick();
        ((ChooseTypeDialog) ShadowDialog.getLatestDialog()).tvManual.performClick();
        assertEquals("6.0", shadowOf(a).getNextStartedActivity().getStringExtra("danjia"));

        // the Alipay stand-in answers unpaid, so the server keeps me a member
        a.findViewById(R.id.tv_upgrade).performClick();
        TestServer.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The button stays visible after the unpaid answer, so the role has not changed.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_upgrade).getVisibility());

        // a bank without products says so
        Robolectric.buildActivity(RedeemActivity.class, new Intent().putExtra("id", "4")).setup();
        TestServer.waitFor(() -> "该银行暂无兑换产品".equals(ShadowToast.getTextOfLatestToast()));

        // an error page instead of the products is reported the same way, not a crash
        try (GatewayError g = new GatewayError("bankinfo")) {
            int n = ShadowToast.shownToastCount();
            Robolectric.buildActivity(RedeemActivity.class, new Intent().putExtra("id", "1")).setup();
            // Only requires one toast more than before; its text is not checked.
            TestServer.waitFor(() -> ShadowToast.shownToastCount() > n);
        }
    }
}
