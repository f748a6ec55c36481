package com.dortelor.quduixiang.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.dialog.ShareDialog;
import com.dortelor.quduixiang.ui.activity.MainActivity;
import com.dortelor.quduixiang.ui.activity.WebSoftActivity;
import com.dortelor.quduixiang.ui.fragment.CopyWriteFragment;
import com.dortelor.quduixiang.ui.fragment.SoftTextFragemnt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40 copywriting and J41 articles of the share tab. */
@RunWith(RobolectricTestRunner.class)
public class ShareTabTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        TestServer.login("13800138000", "123456");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RecyclerView list(Fragment page) {
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_main, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.recycler_copy_write);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private String clip() {
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void copywritingIsCopiedAndShared() {
        RecyclerView list = list(CopyWriteFragment.newInstance());
        TextView text = list.getChildAt(0).findViewById(R.id.tv_title);
        list.getChildAt(0).findViewById(R.id.rl_share).performClick();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        dialog.ivWeChatCircle.performClick();
        assertEquals(text.getText().toString(), clip());
        TestServer.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void articleOpensItsPageWhichSharesAndCopiesTheTitle() {
        RecyclerView list = list(SoftTextFragemnt.newInstance());
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.tv_title_soft_text)).getText().toString();
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebSoftActivity.class.getName(), intent.getComponent().getClassName());
        WebSoftActivity page = Robolectric.buildActivity(WebSoftActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_soft)).getLastLoadedUrl().contains("page/article?id="));
        page.findViewById(R.id.rl_right).performClick();
        ((ShareDialog) ShadowDialog.getLatestDialog()).ivWeChatCircle.performClick();
        assertEquals(title, clip());
        TestServer.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
