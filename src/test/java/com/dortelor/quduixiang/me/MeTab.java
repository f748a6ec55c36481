package com.dortelor.quduixiang.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The way into the Me jobs: the app started, its Me tab (tab 3) shown, and the screens its rows open. */
final class MeTab {
    static ActivityController<MainActivity> main;

    private MeTab() {
    }

    /** Starts the app and shows the Me tab. */
    static MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /** Starts the app, shows the Me tab and waits until the account (user/info) is on it. */
    static MainActivity show() {
        MainActivity m = start();
        TestServer.waitFor(() -> text(m, R.id.tv_invite_num).startsWith("邀请码:"));
        return m;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the row and returns the screen it starts (the binder takes one click per main-loop turn). */
    static Intent open(Activity m, int id) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        m.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Shows the Me tab, clicks the row and starts the screen it opens, with the extras it is given. */
    static <T extends Activity> ActivityController<T> screen(int row, Class<T> cls) {
        Intent intent = open(show(), row);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }
}
