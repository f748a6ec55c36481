package com.dortelor.quduixiang.account;

import android.widget.EditText;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;

/** Helpers of the account tests: fresh mobiles, the SMS codes the server prints, toasts, registering. */
final class Account {
    private static final ByteArrayOutputStream SMS = new ByteArrayOutputStream();
    private static int seq;

    static {
        // The server stand-in's SMS gateway prints its codes on stdout: keep a copy to read them back.
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (SMS) {
                    SMS.write(b);
                }
            }
        }, true));
    }

    private Account() {
    }

    static String newMobile() {
        return "13" + String.format("%09d", (System.currentTimeMillis() / 1000 * 100 + ++seq) % 1000000000L);
    }

    /** The last SMS code printed for the mobile. */
    static String smsCode(String mobile) {
        String log;
        synchronized (SMS) {
            log = new String(SMS.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("SMS code for " + mobile + ": (\\d{6})").matcher(log);
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the text of the toast that follows. */
    static String toastAfterClick(android.app.Activity a, int id) {
        int n = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > n);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers through the login screen's register mode (SMS code, password, optional inviter). */
    static LoginRegistActivity register(String mobile, String password, String inviter) {
        TestServer.start();
        LoginRegistActivity a = Robolectric.buildActivity(LoginRegistActivity.class).setup().get();
        a.findViewById(R.id.tv_switch).performClick();
        type(a, R.id.et_mobile, mobile);
        assertEquals("验证码已发送", toastAfterClick(a, R.id.tv_get_code));
        type(a, R.id.et_password, password);
        type(a, R.id.et_code, smsCode(mobile));
        type(a, R.id.et_inviter, inviter);
        assertEquals("注册成功，请登录", toastAfterClick(a, R.id.tv_submit));
        return a;
    }
}
