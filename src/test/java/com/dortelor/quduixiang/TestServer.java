package com.dortelor.quduixiang;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.util.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import stubs.server.Store;
import stubs.server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: starts the server stand-in in this process (on a free port, which the app's
 * base URL setting then names), waits for a reply to reach the screen, reads the SMS codes the
 * stand-in sends, and registers and logs in through the app's own login screen.
 */
public final class TestServer {

    private static boolean started;
    private static int seq;

    private TestServer() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        try (ServerSocket socket = new ServerSocket(0)) {
            int port = socket.getLocalPort();
            socket.close();
            System.setProperty("quduixiang.base_url", "http://localhost:" + port + "/");
            StubServer.start(port);
            started = true;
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

    /** A mobile number no test has used in this run. */
    public static String newMobile() {
        return "13" + String.format("%09d", (System.currentTimeMillis() / 1000 * 100 + ++seq) % 1000000000L);
    }

    /** The SMS code the stand-in last sent to the mobile. */
    public static String smsCode(String mobile) {
        synchronized (Store.class) {
            return Store.codes.get(mobile);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the text of the toast that follows. */
    public static String toastAfterClick(Activity activity, int id) {
        int n = ShadowToast.shownToastCount();
        activity.findViewById(id).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > n);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers on the login screen's register mode and returns that screen. */
    public static LoginRegistActivity register(String mobile, String password, String inviter) {
        start();
        LoginRegistActivity activity = Robolectric.buildActivity(LoginRegistActivity.class).setup().get();
        activity.findViewById(R.id.tv_switch).performClick();
        type(activity, R.id.et_mobile, mobile);
        toastAfterClick(activity, R.id.tv_get_code);
        type(activity, R.id.et_password, password);
        type(activity, R.id.et_code, smsCode(mobile));
        type(activity, R.id.et_inviter, inviter);
        toastAfterClick(activity, R.id.tv_submit);
        return activity;
    }

    /** Registers a new user, logs in as that user and returns the mobile. */
    public static String newUser() {
        String mobile = newMobile();
        register(mobile, "123456", "");
        login(mobile, "123456");
        return mobile;
    }

    /** Logs in with mobile and password on LoginRegistActivity and waits for the session. */
    public static void login(String mobile, String password) {
        start();
        LoginRegistActivity activity = Robolectric.buildActivity(LoginRegistActivity.class).setup().get();
        type(activity, R.id.et_mobile, mobile);
        type(activity, R.id.et_password, password);
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> SpUtils.getInstance().getBoolean("isLogin", false));
    }
}
