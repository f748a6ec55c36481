package com.dortelor.quduixiang;

import android.os.Looper;
import android.widget.EditText;

import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.util.SpUtils;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: starts the server stand-in in this process, waits for a reply to reach
 * the screen, and logs in through the app's own login screen.
 */
public final class TestServer {

    private TestServer() {
    }

    public static void start() {
        try {
            StubServer.start(8808);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for the screen");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in with mobile and password on LoginRegistActivity and waits for the session. */
    public static void login(String mobile, String password) {
        start();
        LoginRegistActivity activity = Robolectric.buildActivity(LoginRegistActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> SpUtils.getInstance().getBoolean("isLogin", false));
    }
}
