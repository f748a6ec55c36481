/*
 * Exercises LoginRegistActivity's register mode, password login, SMS-code login, WeChat login and
 * agreement link against the stub server, reading the sent codes through TestServer and the stored
 * session through SpUtils. setUp gives each test a fresh activity, built after TestServer.start.
 * assertLoggedIn is the shared check that a login stored a session and handed over to
 * MainActivity. Seeded mobiles are used where the server must know the account;
 * TestServer.newMobile gives numbers it must not know yet.
 */
package com.dortelor.quduixiang.account;

import android.content.Intent;
import android.view.View;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.activity.MainActivity;
import com.dortelor.quduixiang.ui.activity.ProcotolActivity;
import com.dortelor.quduixiang.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dortelor.quduixiang.TestServer.smsCode;
import static com.dortelor.quduixiang.TestServer.text;
import static com.dortelor.quduixiang.TestServer.toastAfterClick;
import static com.dortelor.quduixiang.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in by password or SMS code, log in with WeChat, on LoginRegistActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegistActivityTest {
    private LoginRegistActivity a;

    @Before
    public void setUp() {
        TestServer.start();
        a = Robolectric.buildActivity(LoginRegistActivity.class).setup().get();
    }

    /**
     * Uses a null default, so a missing key makes the isEmpty checks below throw instead of
     * passing.
     */
    private static String sp(String key) {
        return SpUtils.getInstance().getString(key, null);
    }

    /** The screen stored a session and went on to MainActivity, in place of the logged-out one. */
    private void assertLoggedIn() {
        // The wait lets the login reply run first. Only after isLogin is set is the next started
        // activity taken, so the intent checked is the one the login started.
        TestServer.waitFor(() -> SpUtils.getInstance().getBoolean("isLogin", false));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The CLEAR_TASK flag together with isFinishing shows that the login screen does not stay
        // under MainActivity.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());
        assertFalse(sp("token").isEmpty());
    }

    @Test
    public void registerWithCodeAndInviterThenLogIn() {
        String mobile = TestServer.newMobile();
        // register switches to register mode, requests a code, types in the code held in the
        // server store, and submits with inviter 10002. It returns that same screen, which the
        // asserts then find back in login mode with the inviter field hidden.
        LoginRegistActivity r = TestServer.register(mobile, "abc123", "10002");
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("登录", text(r, R.id.tv_submit));
        assertEquals(View.GONE, r.findViewById(R.id.et_inviter).getVisibility());

        // login builds a fresh LoginRegistActivity, so the mobile, inviter and role checked next
        // are what that login stored for the new account.
        TestServer.login(mobile, "abc123");
        assertEquals(mobile, sp("mobile"));
        assertEquals("10002", sp("inviter"));
        assertEquals("1", sp("role"));
    }

    @Test
    public void registerRefusesWrongCodeAndKnownMobile() {
        a.findViewById(R.id.tv_switch).performClick();
        type(a, R.id.et_mobile, "13800138000");
        // A mobile the server already holds is refused at the code request, before any code is
        // sent.
        assertEquals("该手机号已注册", toastAfterClick(a, R.id.tv_get_code));

        String mobile = TestServer.newMobile();
        type(a, R.id.et_mobile, mobile);
        type(a, R.id.et_password, "abc123");
        // Submitting before a code is typed gives the missing-code message; the code is requested
        // only after that.
        assertEquals("请输入验证码", toastAfterClick(a, R.id.tv_submit));
        assertEquals("验证码已发送", toastAfterClick(a, R.id.tv_get_code));
        String code = smsCode(mobile);
        // Chooses a code that must differ from the one sent: all ones if the sent code is all
        // zeros, otherwise all zeros.
        type(a, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfterClick(a, R.id.tv_submit));
    }

    @Test
    public void logInWithPasswordStoresSession() {
        // A seeded account, so every profile key checked below must come from its login reply;
        // nickname only has to be non-empty.
        type(a, R.id.et_mobile, "13800138000");
        type(a, R.id.et_password, "123456");
        a.findViewById(R.id.tv_submit).performClick();
        assertLoggedIn();
        assertEquals("10002", sp("id"));
        assertEquals("13800138000", sp("mobile"));
        assertEquals("张三", sp("realname"));
        assertEquals("11010519491231002X", sp("id_card"));
        assertEquals("2", sp("role"));
        assertEquals("代理", sp("user_role"));
        assertEquals("10001", sp("inviter"));
        assertFalse(sp("nickname").isEmpty());
    }

    @Test
    public void wrongOrMissingPasswordShowsMessage() {
        // The checks run in order: empty mobile, then empty password, then a password the server
        // rejects. None of them may store a session or close the screen.
        assertEquals("请输入手机号", toastAfterClick(a, R.id.tv_submit));
        type(a, R.id.et_mobile, "13800138000");
        assertEquals("请输入密码", toastAfterClick(a, R.id.tv_submit));
        type(a, R.id.et_password, "wrong-pass");
        assertEquals("账号或密码错误", toastAfterClick(a, R.id.tv_submit));
        assertFalse(SpUtils.getInstance().getBoolean("isLogin", false));
        assertFalse(a.isFinishing());
    }

    @Test
    public void logInWithSmsCode() {
        // tv_login_type switches to code login, which hides the password field.
        a.findViewById(R.id.tv_login_type).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.et_password).getVisibility());
        type(a, R.id.et_mobile, "13900139000");
        assertEquals("验证码已发送", toastAfterClick(a, R.id.tv_get_code));
        type(a, R.id.et_code, smsCode("13900139000"));
        a.findViewById(R.id.tv_submit).performClick();
        assertLoggedIn();
        assertEquals("10001", sp("id"));
    }

    @Test
    public void smsLoginRefusesUnknownMobileAndWrongCode() {
        a.findViewById(R.id.tv_login_type).performClick();
        type(a, R.id.et_mobile, TestServer.newMobile());
        // In code-login mode an unknown mobile is refused at the code request, the opposite of
        // register mode's refusal of a known one.
        assertEquals("该手机号未注册", toastAfterClick(a, R.id.tv_get_code));
        type(a, R.id.et_mobile, "13900139000");
        assertEquals("验证码已发送", toastAfterClick(a, R.id.tv_get_code));
        String code = smsCode("13900139000");
        type(a, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfterClick(a, R.id.tv_submit));
        assertFalse(SpUtils.getInstance().getBoolean("isLogin", false));
    }

    @Test
    public void logInWithWeChat() {
        // WeChat login needs no mobile. The stored mobile is the empty string rather than null,
        // which sp would return for a missing key.
        a.findViewById(R.id.iv_wechat).performClick();
        assertLoggedIn();
        assertEquals("standin-wx-openid", sp("openid"));
        assertEquals("微信用户", sp("nickname"));
        assertEquals("", sp("mobile"));
    }

    @Test
    public void agreementLinkOpensRegisterAgreement() {
        // The register agreement is type "2", the same index that SettingActivityTest maps to the
        // third title in its list.
        assertEquals("2", TestServer.open(a, R.id.tv_agreement, ProcotolActivity.class).getStringExtra("type"));
    }
}
