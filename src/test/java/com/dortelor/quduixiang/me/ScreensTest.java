package com.dortelor.quduixiang.me;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.ui.activity.InvitePeopleActivity;
import com.dortelor.quduixiang.ui.activity.LuckWebActivity;
import com.dortelor.quduixiang.ui.activity.ServiceChatActivity;
import com.dortelor.quduixiang.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16 customer service, J18 my inviter, J20 the lucky page. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void serviceChatShowsTitleAndProductCardOfType1() {
        TestServer.login("13800138000", "123456");
        ServiceChatActivity plain = MeTab.screen(R.id.ll_kefu, ServiceChatActivity.class).get();
        assertEquals(Arrays.asList("客服咨询"), texts(plain.findViewById(R.id.ll_fragment_container), new ArrayList<>()));

        // Type "1" comes from a product page (ProDetailActivity), with its name and price.
        ServiceChatActivity product = Robolectric.buildActivity(ServiceChatActivity.class, new Intent().putExtra("type", "1")
                .putExtra("proname", "工商银行积分兑换").putExtra("danjia", "12")).setup().get();
        assertEquals(Arrays.asList("客服咨询", "工商银行积分兑换", "代理", "12元/万"),
                texts(product.findViewById(R.id.ll_fragment_container), new ArrayList<>()));
    }

    @Test
    public void inviterScreenShowsMyInviter() {
        TestServer.login("13800138000", "123456");
        InvitePeopleActivity a = MeTab.screen(R.id.ll_my_invite, InvitePeopleActivity.class).get();
        assertEquals(Arrays.asList("我的邀请人", "李明", "13900139000", "代理"), texts(a.findViewById(android.R.id.content), new ArrayList<>())
                .subList(1, 5));
    }

    @Test
    public void luckyPageLoadsThePageTheServerGives() throws Exception {
        TestServer.login("13800138000", "123456");
        LuckWebActivity a = MeTab.screen(R.id.rl_mine1, LuckWebActivity.class).get();
        WebView web = (WebView) a.findViewById(R.id.web_luck);
        TestServer.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("page/luck?token=" + SpUtils.getInstance().getString("token", "")));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("幸运抽奖"));
        }
    }

    /** The non-empty texts of the TextViews under the view, in layout order. */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
