package com.dortelor.quduixiang;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.activity.MainActivity;
import com.dortelor.quduixiang.ui.activity.RedeemActivity;
import com.dortelor.quduixiang.util.SpUtils;
import com.google.gson.JsonObject;
import com.mylhyl.acp.AcpActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import stubs.server.Store;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: starts the server stand-in in this process (on a free port, which the app's
 * base URL setting then names), waits for a reply to reach the screen, reads the SMS codes and
 * records of the stand-in, registers and logs in through the app's own login screen, and starts
 * the app (MainActivity) to reach a screen from its tab.
 */
public final class TestServer {

    private static boolean started;
    private static int seq;
    /** Requests on Rx's io scheduler not yet done; a done one has posted its reply to the main looper. */
    private static final AtomicInteger requests = new AtomicInteger();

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
            RxJavaPlugins.setIoSchedulerHandler(io -> new Scheduler() {
                @Override
                public Worker createWorker() {
                    Worker w = io.createWorker();
                    return new Worker() {
                        @Override
                        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                            requests.incrementAndGet();
                            return w.schedule(() -> {
                                try {
                                    run.run();
                                } finally {
                                    requests.decrementAndGet();
                                }
                            }, delay, unit);
                        }

                        @Override
                        public void dispose() {
                            w.dispose();
                        }

                        @Override
                        public boolean isDisposed() {
                            return w.isDisposed();
                        }
                    };
                }
            });
            started = true;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds and no request is left whose reply is not yet run
     * (a late reply would otherwise overwrite the screen after the check); fails after 10 seconds.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                boolean quiet = requests.get() == 0;
                shadowOf(Looper.getMainLooper()).idle();
                if (quiet && condition.call()) {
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

    /** The stand-in's first user whose key has the value. */
    public static JsonObject serverUser(String key, String value) {
        synchronized (Store.class) {
            for (JsonObject u : Store.users) {
                if (u.has(key) && u.get(key).getAsString().equals(value)) {
                    return u;
                }
            }
        }
        return null;
    }

    /** A new user copied from the seeded user with that mobile (password, balances, role), under a new id and mobile. */
    public static String copyUser(String seedMobile) {
        start();
        String mobile = newMobile();
        JsonObject copy = serverUser("mobile", seedMobile).deepCopy();
        copy.addProperty("id", "7" + mobile.substring(2));
        copy.addProperty("mobile", mobile);
        synchronized (Store.class) {
            Store.users.add(copy);
        }
        return mobile;
    }

    /** The first record of the kind whose key has the value. */
    public static JsonObject record(String kind, String key, String value) {
        synchronized (Store.class) {
            for (JsonObject o : Store.records.get(kind)) if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The non-empty texts of the TextViews under the view, in layout order. */
    public static List<String> texts(View v, List<String> out) {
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

    /** The user answers the permission request that the app just started: allows all of it, or refuses. */
    public static void answerPermissions(boolean allow) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AcpActivity.class.getName(), i.getComponent().getClassName());
        AcpActivity a = Robolectric.buildActivity(AcpActivity.class, i).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // the system's permission dialog
        shadowOf(a).getNextStartedActivity();
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        assertTrue(a.isFinishing());
    }

    /** Clicks the view, then runs the posted work (the binders let one click through per main-loop turn). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Clicks the view and returns the intent of the screen it starts, checked to be of the class. */
    public static Intent open(Activity a, int id, Class<?> cls) {
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
        click(a, id);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity `from` started last, checked to be `cls` and started with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The shown fragment of the class. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F page(FragmentActivity a, Class<F> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return (F) f;
        }
        throw new AssertionError(c.getSimpleName() + " is not shown");
    }

    /** The URL the WebView is given, once it has one. */
    public static String loaded(Activity a, int id) {
        WebView web = a.findViewById(id);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The app started, with the home tab (tab 0) filled from home/index and laid out. */
    public static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        layout(main.getWindow().getDecorView());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the login screen's start of MainActivity
        }
        return main;
    }

    /** RedeemActivity opened from the home tab (from the 联通 tile, else from the first bank cell), once its products are shown. */
    public static RedeemActivity redeem(boolean unionTile) {
        MainActivity main = home();
        if (unionTile) {
            click(main, R.id.ll_union);
        } else {
            ((GridView) ((ViewPager) main.findViewById(R.id.viewPager)).getChildAt(0)).getChildAt(0).performClick();
        }
        RedeemActivity a = next(main, RedeemActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_jifen);
        waitFor(() -> rv.getChildCount() > 0);
        return a;
    }

    /** Starts the app and shows the tab of that tab button. */
    public static ActivityController<MainActivity> tab(int id) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), id);
        return main;
    }

    /** The Me tab once the account (user/info) is on it. */
    public static MainActivity me() {
        MainActivity m = tab(R.id.tv_tab_me).get();
        waitFor(() -> text(m, R.id.tv_invite_num).startsWith("邀请码:"));
        return m;
    }

    /** Shows the Me tab, clicks the row and starts the screen it opens, with the extras it is given. */
    public static <T extends Activity> ActivityController<T> screen(int row, Class<T> cls) {
        return Robolectric.buildActivity(cls, open(me(), row, cls)).setup();
    }
}
