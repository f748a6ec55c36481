/*
 * Logs in the seeded account and opens three screens from Me-tab rows, checking what each shows:
 * the title of the plain customer-service chat, the inviter card, and the URL the lucky page's
 * WebView loads. TestServer.texts gathers the texts under a view into the list it is given, and
 * the assertions compare those lists.
 */
package com.dortelor.quduixiang.me;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.ui.activity.InvitePeopleActivity;
import com.dortelor.quduixiang.ui.activity.LuckWebActivity;
import com.dortelor.quduixiang.ui.activity.ServiceChatActivity;
import com.dortelor.quduixiang.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static com.dortelor.quduixiang.TestServer.texts;
import static org.junit.Assert.assertEquals;

/** Customer service (type 0; type 1 in ProDetailActivityTest), my inviter, the lucky page. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void serviceChatShowsTitle() {
        TestServer.login("13800138000", "123456");
        ServiceChatActivity plain = TestServer.screen(R.id.ll_kefu, ServiceChatActivity.class).get();
        // The fragment container holds only the title text, so the list has exactly that one
        // entry.
        assertEquals(Arrays.asList("客服咨询"), texts(plain.findViewById(R.id.ll_fragment_container), new ArrayList<>()));
    }

    @Test
    public void inviterScreenShowsMyInviter() {
        TestServer.login("13800138000", "123456");
        InvitePeopleActivity a = TestServer.screen(R.id.ll_my_invite, InvitePeopleActivity.class).get();
        // subList(1, 5) skips the first text under the content view and takes the next four:
        // heading, name, phone and role.
        assertEquals(Arrays.asList("我的邀请人", "李明", "13900139000", "代理"), texts(a.findViewById(android.R.id.content), new ArrayList<>())
                .subList(1, 5));
    }

    @Test
    public void luckyPageLoadsThePageTheServerGives() {
        TestServer.login("13800138000", "123456");
        LuckWebActivity a = TestServer.screen(R.id.rl_mine1, LuckWebActivity.class).get();
        // The expected URL is the configured base URL plus page/luck, with the stored session
        // token as the query.
        assertEquals(System.getProperty("quduixiang.base_url") + "page/luck?token=" + SpUtils.getInstance().getString("token", ""),
                TestServer.loaded(a, R.id.web_luck));
    }
}
