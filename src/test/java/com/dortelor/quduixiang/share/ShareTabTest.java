/*
 * Exercises the three pages of the share tab for the logged-in demo user: invite posters carrying
 * the referrer phone and a QR code, which can be shared or saved, the copywriting list and the
 * article list. setUp logs in and opens the tab before each test, and keeps the controller so a
 * test can drive the lifecycle. page() finds a page among ShareFragment's child fragments, list()
 * switches to a list page and waits for rows, clip() reads what was copied, and waitForToast()
 * also moves the main looper clock so delayed results arrive.
 */
package com.dortelor.quduixiang.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.dialog.ShareDialog;
import com.dortelor.quduixiang.ui.activity.BindIdNamePhoneActivity;
import com.dortelor.quduixiang.ui.activity.MainActivity;
import com.dortelor.quduixiang.ui.activity.WebSoftActivity;
import com.dortelor.quduixiang.ui.fragment.CopyWriteFragment;
import com.dortelor.quduixiang.ui.fragment.InviteFragment;
import com.dortelor.quduixiang.ui.fragment.ShareFragment;
import com.dortelor.quduixiang.ui.fragment.SoftTextFragemnt;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.widget.BannerViewPager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.dortelor.quduixiang.TestServer.click;
import static com.dortelor.quduixiang.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share tab (tab 2) and its three pages. */
@RunWith(RobolectricTestRunner.class)
public class ShareTabTest {

    /**
     * Kept so a test can pause, stop and destroy the activity while a poster loads.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestServer.login("13800138000", "123456");
        controller = TestServer.tab(R.id.tv_tab_share);
        activity = controller.get();
    }

    /** The page of the share tab, which holds its pages in its own fragment manager. */
    @SuppressWarnings("unchecked")
    private <F extends Fragment> F page(Class<F> c) {
        // Searched in ShareFragment's child fragment manager, not the activity's; the first
        // instance of the class is returned, and a page not present fails the test with
        // AssertionError.
        for (Fragment f : TestServer.page(activity, ShareFragment.class).getChildFragmentManager().getFragments()) {
            if (c.isInstance(f)) return (F) f;
        }
        throw new AssertionError(c.getSimpleName() + " is not shown");
    }

    /** Opens a list page of the share tab and waits for its rows. */
    private RecyclerView list(int tab, Class<? extends Fragment> c) {
        click(activity.findViewById(tab));
        // Both list pages use the same list id, so the fragment class alone picks the page.
        RecyclerView list = page(c).getView().findViewById(R.id.recycler_copy_write);
        TestServer.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private String clip() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; when nothing was copied, getPrimaryClip
        // returns null and this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Also moves the clock: Picasso hands its loaded posters over on a delayed message of its own thread. */
    private static void waitForToast(String text) {
        TestServer.waitFor(() -> {
            // Each poll advances the clock 100 ms, so a result posted with a delay arrives within
            // a few polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void invitePostersAreSharedAndSaved() throws Exception {
        View page = page(InviteFragment.class).getView();
        BannerViewPager banner = page.findViewById(R.id.bannerView);
        TestServer.waitFor(() -> banner.getChildCount() > 0);
        assertEquals(0, banner.currentIndex);
        // each poster carries the masked referrer phone and its QR code
        View poster = banner.getChildAt(0);
        assertEquals("推荐人:1380***8000", text(poster, R.id.tv_invite));
        Bitmap qr = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // The pixels are read as ARGB ints row by row, the form RGBLuminanceSource takes so that
        // ZXing can decode the QR image.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertTrue(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(),
                qr.getHeight(), pixels)))).getText().endsWith("page/invite?inviter=10002"));
        banner.setCurrentItem(banner.getCurrentItem() + 4, false);
        // After jumping four pages ahead, the banner must report poster index 1.
        assertEquals(1, banner.currentIndex);

        click(page.findViewById(R.id.tv_share));
        click(((ShareDialog) ShadowDialog.getLatestDialog()).ivWeChat);
        System.gc(); // the poster being loaded must survive a collection
        waitForToast("分享成功");
        click(page.findViewById(R.id.tv_save));
        waitForToast("保存成功");
    }

    /** Leaving the app while the poster to save still loads: nothing happens after the page is gone. */
    @Test
    public void leavingWhileAPosterLoads() {
        InviteFragment invite = page(InviteFragment.class);
        BannerViewPager banner = invite.getView().findViewById(R.id.bannerView);
        TestServer.waitFor(() -> banner.getChildCount() > 0);
        // Toasts are cleared first so that the count below covers only what follows the save
        // click.
        ShadowToast.reset();
        click(invite.getView().findViewById(R.id.tv_save));
        controller.pause().stop().destroy();
        // Two seconds of real time, with the main looper advanced 100 ms per poll, give a pending
        // load the chance to finish and post.
        long end = System.currentTimeMillis() + 2000;
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return System.currentTimeMillis() > end;
        });
        // A null context shows the fragment was detached together with the activity.
        assertNull(invite.getContext());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void postersNeedABoundPhone() {
        View page = page(InviteFragment.class).getView();
        // An empty mobile counts as no bound phone.
        SpUtils.getInstance().putString("mobile", "");
        for (int button : new int[]{R.id.tv_share, R.id.tv_save}) {
            ShadowToast.reset();
            click(page.findViewById(button));
            // Each button shows the same toast and opens the binding screen;
            // getNextStartedActivity consumes the start, so the second round sees only its own.
            assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
            assertEquals(BindIdNamePhoneActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void copywritingIsCopiedAndShared() {
        RecyclerView list = list(R.id.tv_wenan, CopyWriteFragment.class);
        String text = text(list.getChildAt(0), R.id.tv_title);
        click(list.getChildAt(0).findViewById(R.id.rl_share));
        click(((ShareDialog) ShadowDialog.getLatestDialog()).ivWeChatCircle);
        // Sharing a row copies its title text to the clipboard as well as reporting the share.
        assertEquals(text, clip());
        waitForToast("分享成功");
    }

    @Test
    public void articleOpensItsPageWhichSharesAndCopiesTheTitle() {
        RecyclerView list = list(R.id.tv_ruanwen, SoftTextFragemnt.class);
        String title = text(list.getChildAt(0), R.id.tv_title_soft_text);
        click(list.getChildAt(0));
        WebSoftActivity article = TestServer.next(activity, WebSoftActivity.class);
        assertEquals(title, text(article, R.id.tv_title));
        // The web view's loaded page must contain the article path.
        assertTrue(TestServer.loaded(article, R.id.web_soft).contains("page/article?id="));
        click(article.findViewById(R.id.rl_right));
        click(((ShareDialog) ShadowDialog.getLatestDialog()).ivWeChatCircle);
        // As with copywriting, sharing the article copies its title.
        assertEquals(title, clip());
        waitForToast("分享成功");
    }
}
