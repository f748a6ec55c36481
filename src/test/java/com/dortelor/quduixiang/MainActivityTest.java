/*
 * Drives MainActivity under Robolectric against the in-process stub server that TestServer starts.
 * The tests check three things: the start config lands in SpUtils, the tab selection follows both
 * an EventBus message and a click, and recreation leaves exactly one IndexFragment. A third test
 * checks that an error reply for startConfig reaches no uncaught-exception handler. Each test
 * calls TestServer.start, directly or through login, so the base URL property and the Rx
 * io-scheduler wrapper are set before the activity is built.
 */
package com.dortelor.quduixiang;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dortelor.quduixiang.ui.activity.MainActivity;
import com.dortelor.quduixiang.ui.fragment.IndexFragment;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.widget.MessageWrap;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.GatewayError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launcher fetches the start config and switches its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startStoresConfigAndSwitchesTabs() {
        TestServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The config reply runs on the main looper after setup returns, so waitFor keeps idling
        // the looper until withdraw is non-empty and no io request is pending. Both keys are read
        // with an empty default, so a key that was never stored fails these checks.
        TestServer.waitFor(() -> !SpUtils.getInstance().getString("withdraw", "").isEmpty());
        assertFalse(SpUtils.getInstance().getString("service_time", "").isEmpty());

        View home = activity.findViewById(R.id.tv_tab_index);
        View share = activity.findViewById(R.id.tv_tab_share);
        // Home is selected at start. The assertions straight after the post have no looper idle in
        // between, so they require the "switch2" subscriber to update the tabs within the post
        // call itself.
        assertTrue(home.isSelected());
        EventBus.getDefault().post(MessageWrap.getInstance("switch2"));
        assertTrue(share.isSelected());
        assertFalse(home.isSelected());
        activity.findViewById(R.id.tv_tab_me).performClick();
        assertTrue(activity.findViewById(R.id.tv_tab_me).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_main).getVisibility());
    }

    /** Recreated (a rotation), the launcher shows its restored home page, not a new one over it. */
    @Test
    public void recreatedKeepsOneHomePage() {
        TestServer.start();
        // Calling recreate after setup rebuilds the activity the way a configuration change does,
        // and the fragment manager restores its fragments. Counting IndexFragment instances
        // catches a second home page added on top of the restored one.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        int pages = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof IndexFragment) pages++;
        assertEquals(1, pages);
    }

    @Test
    public void anErrorPageForTheConfigDoesNotCrashTheStart() {
        // login calls start, so the stub server is running before the gateway error is put in
        // force.
        TestServer.login("13800138000", "123456");
        // a crash of the app = an exception that reaches the main thread's handler
        List<Throwable> crashes = new ArrayList<>();
        // Robolectric runs the test on the main looper's thread, so this thread's handler is the
        // one an exception thrown in a main-looper callback would reach. The old handler is
        // restored in finally even if home fails.
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        // The try-with-resources scope keeps the startConfig error in force only while home()
        // builds MainActivity and waits for its pager adapter.
        try (GatewayError g = new GatewayError("startConfig")) {
            TestServer.home();
        } finally {
            main.setUncaughtExceptionHandler(old);
        }
        // Comparing with an empty list, instead of checking the size, makes a failure print the
        // caught throwables.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
