/*
 * Reaches SettingActivity from the Me tab through TestServer.screen and checks log-out, the
 * password change, the version label, and the pages that AboutUsActivity and ProcotolActivity load
 * from the base URL. Each test logs in first, because screen goes through me(), which waits for
 * the account's invite text before clicking the settings icon.
 */
package com.dortelor.quduixiang.account;

import android.content.Intent;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.ui.activity.AboutUsActivity;
import com.dortelor.quduixiang.ui.activity.EditLogPassActivity;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.activity.ProcotolActivity;
import com.dortelor.quduixiang.ui.activity.SettingActivity;
import com.dortelor.quduixiang.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dortelor.quduixiang.TestServer.open;
import static com.dortelor.quduixiang.TestServer.text;
import static com.dortelor.quduixiang.TestServer.toastAfterClick;
import static com.dortelor.quduixiang.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out, change password, about us, agreements and version, from SettingActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** SettingActivity, opened from the Me tab. */
    private static SettingActivity settings() {
        // screen builds MainActivity, waits for the Me tab, clicks iv_set, and builds
        // SettingActivity from the intent that click started, extras included.
        return TestServer.screen(R.id.iv_set, SettingActivity.class).get();
    }

    @Test
    public void logOutClearsSessionAndOpensLogin() {
        TestServer.login("13800138000", "123456");
        SettingActivity s = settings();
        assertEquals("设置", text(s, R.id.tv_title));
        while (shadowOf(s).getNextStartedActivity() != null) ;
        s.findViewById(R.id.ll_log_out).performClick();
        // The default is true, so the wait ends only when isLogin is stored as false, not when the
        // key is merely missing.
        TestServer.waitFor(() -> !SpUtils.getInstance().getBoolean("isLogin", true));
        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals(LoginRegistActivity.class.getName(), i.getComponent().getClassName());
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Log-out stores token and id as empty strings; with the null default, a removed key would
        // fail these checks.
        assertEquals("", SpUtils.getInstance().getString("token", null));
        assertEquals("", SpUtils.getInstance().getString("id", null));
    }

    @Test
    public void changePasswordChecksOldAndLength() {
        // newUser registers a new mobile with password 123456 and logs in, so the old password
        // typed below is known.
        String mobile = TestServer.newUser();
        // a restart: the new client reads the login cookie back (change password sends no token)
        RuntimeEnvironment.getApplication().onCreate();
        Intent i = open(settings(), R.id.ll_change_pass, EditLogPassActivity.class);
        EditLogPassActivity e = Robolectric.buildActivity(EditLogPassActivity.class, i).setup().get();
        // The cases run in order: empty old password, then a wrong old password with a valid new
        // one, then the right old password with a two-character new one, then success, which
        // finishes the screen.
        assertEquals("请输入原密码", toastAfterClick(e, R.id.tv_submit));
        type(e, R.id.et_old_pass, "wrong1");
        type(e, R.id.et_new_pass, "new456");
        assertEquals("原密码错误", toastAfterClick(e, R.id.tv_submit));
        type(e, R.id.et_old_pass, "123456");
        type(e, R.id.et_new_pass, "12");
        assertEquals("新密码不能少于6位", toastAfterClick(e, R.id.tv_submit));
        type(e, R.id.et_new_pass, "new456");
        assertEquals("密码修改成功", toastAfterClick(e, R.id.tv_submit));
        assertTrue(e.isFinishing());

        // Clearing isLogin makes login's wait depend on a new session. Logging in with new456 then
        // shows the server kept the changed password.
        SpUtils.getInstance().putBoolean("isLogin", false);
        TestServer.login(mobile, "new456");
        assertEquals(mobile, SpUtils.getInstance().getString("mobile", null));
    }

    @Test
    public void aboutUsAndAgreementsLoadServerPages() {
        TestServer.login("13800138000", "123456");
        SettingActivity s = settings();
        assertEquals("版本号:1.0", text(s, R.id.tv_version));

        Intent about = open(s, R.id.ll_about_us, AboutUsActivity.class);
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        String base = System.getProperty("quduixiang.base_url");
        // loaded waits until the WebView has been given a URL; the about page sits under the base
        // URL that TestServer.start put in the system property.
        assertEquals(base + "page/doc/about", TestServer.loaded(a, R.id.web_about_us));

        // The two links pass type 1 for the user agreement and 0 for privacy. The loop then checks
        // that each type from 0 to 4 shows the title at that index and loads agreement plus the
        // number; for example, type "3" gives the fourth title and page/doc/agreement3.
        assertEquals("1", open(s, R.id.tv_user_protocol, ProcotolActivity.class).getStringExtra("type"));
        assertEquals("0", open(s, R.id.tv_user_yinsi, ProcotolActivity.class).getStringExtra("type"));
        String[] titles = {"隐私政策", "用户协议", "注册协议", "押金升级协议", "自助兑换协议"};
        for (int t = 0; t < titles.length; t++) {
            // Each screen is built from a bare intent carrying only the type extra, so its title
            // and URL can depend on nothing else.
            Intent i = new Intent().putExtra("type", "" + t);
            ProcotolActivity p = Robolectric.buildActivity(ProcotolActivity.class, i).setup().get();
            assertEquals(titles[t], text(p, R.id.tv_title));
            assertEquals(base + "page/doc/agreement" + t, TestServer.loaded(p, R.id.web_about_us));
        }
    }
}
