/*
 * Tests the Me tab of MainActivity through TestServer: the header values, where rows lead, the
 * call dialog with its permission prompt, and WeChat binding. The header test edits the user
 * record held by the test server and shows that both showing the tab again and a pause/resume
 * fetch it anew. It then shows that a cleared login flag gives the logged-out header. The WeChat
 * test takes a fixed openid off whichever server user holds it and gives it back at the end, so
 * that record is the same for other tests.
 */
package com.dortelor.quduixiang.me;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.ui.activity.AboutUsActivity;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.activity.MainActivity;
import com.dortelor.quduixiang.util.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.dortelor.quduixiang.TestServer.open;
import static com.dortelor.quduixiang.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab (tab 3 of MainActivity): its header, refreshes and rows; binding WeChat, calling the company,
 * and no inviter.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Test
    public void headerShowsAccountAndRefreshes() {
        // copyUser clones the seeded account under a new mobile, so the server record edited below
        // is this test's own.
        String mobile = TestServer.copyUser("13800138000");
        TestServer.login(mobile, "123456");
        ActivityController<MainActivity> c = TestServer.tab(R.id.tv_tab_me);
        MainActivity m = c.get();
        // Waits until the header shows the invite code built from the stored id, so the user data
        // has arrived before the other fields are read.
        TestServer.waitFor(() -> text(m, R.id.tv_invite_num).equals("邀请码:" + SpUtils.getInstance().getString("id", "")));
        assertEquals(View.VISIBLE, m.findViewById(R.id.rl_login).getVisibility());
        assertEquals("1024.00", text(m, R.id.tv_total));
        assertEquals("256.50", text(m, R.id.tv_use));
        assertEquals("100.00", text(m, R.id.tv_unuse));
        assertEquals("1200", text(m, R.id.tv_jifen_total));
        assertEquals("代理", text(m, R.id.tv_level));

        // refreshed on tab show and on resume (on "sign": HomeTest.signInOnceADay)
        JsonObject u = TestServer.serverUser("mobile", mobile);
        // Only the server record changes; the shown value becomes 60 only after leaving the tab
        // and showing it again.
        u.addProperty("integral", 60);
        m.findViewById(R.id.tv_tab_index).performClick();
        m.findViewById(R.id.tv_tab_me).performClick();
        TestServer.waitFor(() -> "60".equals(text(m, R.id.tv_jifen_total)));
        // This change reaches the screen through the pause/resume path alone.
        u.addProperty("integral", 70);
        c.pause().resume();
        TestServer.waitFor(() -> "70".equals(text(m, R.id.tv_jifen_total)));

        // With the login flag cleared, a newly started MainActivity shows the logged-out header,
        // and tapping it opens the login screen.
        SpUtils.getInstance().putBoolean("isLogin", false);
        MainActivity out = TestServer.tab(R.id.tv_tab_me).get();
        assertEquals(View.VISIBLE, out.findViewById(R.id.rl_un_login).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.rl_login).getVisibility());
        open(out, R.id.rl_un_login, LoginRegistActivity.class);
    }

    @Test
    public void rowsAndCallingTheCompany() {
        TestServer.login("13800138000", "123456");
        MainActivity m = TestServer.me();
        // The rows that other tests cover are not repeated here.
        open(m, R.id.ll_with_draw, AboutUsActivity.class);
        // The points-exchange row switches MainActivity to the first tab instead of starting a
        // screen.
        TestServer.click(m, R.id.ll_jifen_change);
        assertTrue(m.findViewById(R.id.tv_tab_index).isSelected());

        // The company's number, dialled once the user allows the phone permission that is asked for.
        m.findViewById(R.id.tv_tab_me).performClick();
        TestServer.click(m, R.id.ll_connect_us);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals("400-000-0000", message.getText().toString());
        while (shadowOf(m).getNextStartedActivity() != null) ;
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        // Granting the pending request lets the dial go ahead; the intent is read from the
        // application's shadow.
        TestServer.answerPermissions(true);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void noAvatarShowsPlaceholderAndNoInviterSaysSo() {
        TestServer.newUser();
        MainActivity m = TestServer.me();
        // no avatar yet: the placeholder shape stands in its place
        TestServer.waitFor(() -> ((ImageView) m.findViewById(R.id.iv_user)).getDrawable() != null);
        // A new user has no inviter, so the row only raises a toast.
        assertEquals("暂无邀请人", TestServer.toastAfterClick(m, R.id.ll_my_invite));
    }

    @Test
    public void bindWechatThenAlreadyBound() {
        // The stand-in WeChat account may belong to a user of another test: lend it, give it back at the end.
        JsonObject holder = TestServer.serverUser("openid", "standin-wx-openid");
        // holder is null when no user has this openid; otherwise the openid is taken off it so
        // that binding it to the new user does not clash.
        if (holder != null) {
            holder.remove("openid");
        }
        TestServer.newUser();
        MainActivity m = TestServer.me();
        assertEquals("绑定成功", TestServer.toastAfterClick(m, R.id.ll_bind_chat));
        // The bound openid is kept locally, and the header still shows the invite code.
        assertEquals("standin-wx-openid", SpUtils.getInstance().getString("openid", ""));
        assertEquals("邀请码:" + SpUtils.getInstance().getString("id", ""), text(m, R.id.tv_invite_num));
        // Runs the posted main-looper work before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信已绑定", TestServer.toastAfterClick(m, R.id.ll_bind_chat));
        // The openid is removed from the new user before it goes back to holder, so one user holds
        // it at the end.
        TestServer.serverUser("openid", "standin-wx-openid").remove("openid");
        if (holder != null) {
            holder.addProperty("openid", "standin-wx-openid");
        }
    }
}
