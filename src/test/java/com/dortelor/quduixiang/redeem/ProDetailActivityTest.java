/*
 * Follows product 102 from the product list into its detail screen: the rate table, requesting and
 * copying a mailing address, a manual declaration stored as a pending order, and the
 * customer-service card. One new member and one detail screen carry every step, so later steps
 * depend on the address added and the product chip picked earlier.
 */
package com.dortelor.quduixiang.redeem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.View;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.ui.activity.DeclarationActivity;
import com.dortelor.quduixiang.ui.activity.ProDetailActivity;
import com.dortelor.quduixiang.ui.activity.RedeemActivity;
import com.dortelor.quduixiang.ui.activity.ServiceChatActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.dortelor.quduixiang.TestServer.text;
import static com.dortelor.quduixiang.TestServer.toastAfterClick;
import static com.dortelor.quduixiang.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A product's rate table, its mailing addresses, a manual declaration and customer service (type 1). */
@RunWith(RobolectricTestRunner.class)
public class ProDetailActivityTest {

    @Test
    public void detailShowsRatesGivesAnAddressAndTakesAManualDeclaration() {
        TestServer.newUser();
        RedeemActivity redeem = TestServer.redeem(false);
        ((RecyclerView) redeem.findViewById(R.id.rv_jifen)).getChildAt(1).findViewById(R.id.tv_change).performClick();
        // Row 1 offers a single route, so its button opens the detail screen directly, with no
        // choice dialog.
        ProDetailActivity a = TestServer.next(redeem, ProDetailActivity.class);

        // the rate table: integral, name, times, member and agent price
        RecyclerView sheet = a.findViewById(R.id.rv_sheet);
        // Row 0 carries the product name in column 2; row 1 has the points (50000) in column 1 and
        // the agent price (9.0) in column 5.
        waitFor(() -> sheet.getChildCount() == 2);
        assertEquals("工行商城兑换-加油卡", text(sheet.getChildAt(0), R.id.tv_sheetRow2));
        assertEquals("50000", text(sheet.getChildAt(1), R.id.tv_sheetRow1));
        assertEquals("9.0", text(sheet.getChildAt(1), R.id.tv_sheetRow5));

        // no address yet: ask for one, then copy its phone and address
        waitFor(() -> "暂无邮寄地址,请先申请".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.tv_add_address).performClick();
        RecyclerView addresses = a.findViewById(R.id.rv_address);
        waitFor(() -> addresses.getChildCount() == 1);
        // The request button is hidden once the address row is shown.
        assertEquals(View.GONE, a.findViewById(R.id.tv_add_address).getVisibility());
        View address = addresses.getChildAt(0);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("电话复制成功", toastAfterClick(a, R.id.tv_copy_phone));
        // The phone line shows the copied text after an "电话:" prefix, so the prefix itself is not
        // copied.
        assertEquals("电话:" + clipboard.getText(), text(address, R.id.tv_phone));
        assertEquals("地址复制成功", toastAfterClick(a, R.id.tv_copy_address));
        // The address, unlike the phone, is copied exactly as it is shown.
        assertEquals(text(address, R.id.tv_address), clipboard.getText().toString());

        // a manual declaration needs a product chip first, then an exchange code
        assertEquals("请先选择产品", toastAfterClick(a, R.id.tv_declara));
        ((RecyclerView) a.findViewById(R.id.rv_code)).getChildAt(0).findViewById(R.id.tv_code_name).performClick();
        // The chip pick is seen through the static field DeclarationActivity.category_id, which is
        // set before the declaration screen opens and stays set across screens.
        assertEquals("10201", DeclarationActivity.category_id);
        a.findViewById(R.id.tv_declara).performClick();
        DeclarationActivity d = TestServer.next(a, DeclarationActivity.class);
        assertEquals("请输入兑换码", toastAfterClick(d, R.id.bt_submit));
        TestServer.type(d, R.id.et_code, "QD2024X1");
        assertEquals("报单成功,请等待审核", toastAfterClick(d, R.id.bt_submit));
        // A successful submit also finishes the declaration screen.
        assertTrue(d.isFinishing());
        // an exchange order of the product, at the member's rate of 8.5 per 10000 points
        JsonObject order = TestServer.record("order", "sn", "QD2024X1");
        assertEquals("20000", order.get("order_integral").getAsString());
        // 20000 points at 8.5 per 10000 gives 2 × 8.5 = 17.00; status 0 is the new, unreviewed
        // order.
        assertEquals("17.00", order.get("order_money").getAsString());
        assertEquals(0, order.get("status").getAsInt());

        // customer service (type 1) shows the product card: its name, my role and its price
        a.findViewById(R.id.tv_kefu).performClick();
        ServiceChatActivity chat = TestServer.next(a, ServiceChatActivity.class);
        assertEquals(Arrays.asList("客服咨询", "工行商城兑换", "会员", "8.5元/万"),
                TestServer.texts(chat.findViewById(R.id.ll_fragment_container), new ArrayList<>()));
    }
}
