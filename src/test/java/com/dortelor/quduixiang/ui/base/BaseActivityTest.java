package com.dortelor.quduixiang.ui.base;

import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.ui.activity.MainActivity;
import com.dortelor.quduixiang.ui.presenter.MainPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The presenter reports to its screen while it lives, and to nobody once it is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void presenterIsAttachedWhileTheScreenLives() {
        TestServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainPresenter presenter = controller.get().mPresenter;
        assertSame(controller.get(), presenter.getView());
        controller.destroy();
        assertNull(presenter.getView());
    }
}
