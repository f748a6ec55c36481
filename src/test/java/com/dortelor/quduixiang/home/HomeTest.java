/*
 * Tests MainActivity's home tab and the screens it opens against the stub server: the bank pager
 * and its dots, the operator tiles, a banner, sign-in, messages, credit cards, the application
 * form's file chooser, and loans. Most tests log in a seeded account, build the activity through
 * TestServer.home, and follow each started intent with TestServer.next, which checks the class and
 * builds the next activity from that intent. The static helpers read a redeem id, wait for and lay
 * out a list, return the base URL, and identify a dot's drawable. homeWithOneOperator edits the
 * shared Store data and restores it in finally.
 */
package com.dortelor.quduixiang.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.dialog.SignSuccessDialog;
import com.dortelor.quduixiang.ui.activity.BanliDetailActivity;
import com.dortelor.quduixiang.ui.activity.CreditCardActivity;
import com.dortelor.quduixiang.ui.activity.CreditCardDetailActivity;
import com.dortelor.quduixiang.ui.activity.LocnDetailActivity;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.activity.MainActivity;
import com.dortelor.quduixiang.ui.activity.MessageListActivity;
import com.dortelor.quduixiang.ui.activity.RedeemActivity;
import com.dortelor.quduixiang.ui.activity.WebActivity;
import com.dortelor.quduixiang.ui.activity.loanActivity;
import com.dortelor.quduixiang.ui.adapter.LocnAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;

import static com.dortelor.quduixiang.TestServer.click;
import static com.dortelor.quduixiang.TestServer.home;
import static com.dortelor.quduixiang.TestServer.layout;
import static com.dortelor.quduixiang.TestServer.loaded;
import static com.dortelor.quduixiang.TestServer.next;
import static com.dortelor.quduixiang.TestServer.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Takes and removes the next started activity, so two calls in a row expect two starts. The id
     * extra names the bank or operator whose products RedeemActivity shows.
     */
    static String redeemId(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(RedeemActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("id");
    }

    /** Waits for the list's adapter, lays it out and returns it. */
    static RecyclerView list(Activity activity, int id, int count) {
        // The adapter is set only when the list reply has run, so the wait comes before layout.
        // Layout measures at 1080 by 4000 pixels, so the rows exist as children that can be
        // clicked by index.
        RecyclerView rv = activity.findViewById(id);
        TestServer.waitFor(() -> rv.getAdapter() != null);
        layout(rv);
        // This counts adapter items, so rows that fall outside the laid-out height still count.
        assertEquals(count, rv.getAdapter().getItemCount());
        return rv;
    }

    static String base() {
        return System.getProperty("quduixiang.base_url");
    }

    static int dot(ViewGroup points, int i) {
        // The resource a dot's background was created from tells the selected drawable from the
        // unselected one.
        return shadowOf(points.getChildAt(i).getBackground()).getCreatedFromResId();
    }

    @Test
    public void homeShowsBannersBankPagesAndTiles() {
        TestServer.login("13800138000", "123456");
        MainActivity main = home();
        ViewPager pager = main.findViewById(R.id.viewPager);
        ViewGroup points = main.findViewById(R.id.points);
        // 14 banks: a page of 12 and a page of 2, one dot each, the current page's dot selected
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, points.getChildCount());
        GridView first = (GridView) pager.getChildAt(0);
        GridView second = (GridView) pager.getChildAt(1);
        assertEquals(12, first.getAdapter().getCount());
        assertEquals(2, second.getAdapter().getCount());
        assertEquals("工商银行", text(first.getChildAt(0), R.id.tv_name));
        assertEquals("华夏银行", text(second.getChildAt(1), R.id.tv_name));
        assertEquals(R.drawable.selected, dot(points, 0));
        // Moving to page 1 passes the selected drawable to that page's dot and returns dot 0 to
        // the unselected drawable.
        pager.setCurrentItem(1);
        assertEquals(R.drawable.un_selected, dot(points, 0));
        assertEquals(R.drawable.selected, dot(points, 1));

        // a bank cell or an operator tile opens the redeem screen of its bank when enabled
        first.getChildAt(0).performClick();
        // The first bank cell opens redeem with id 1. The second page's second cell shows the
        // not-listed toast and starts nothing, which the null check further down confirms.
        assertEquals("1", redeemId(main));
        second.getChildAt(1).performClick();
        assertEquals("未上架", ShadowToast.getTextOfLatestToast());
        click(main, R.id.ll_union);
        assertEquals("21", redeemId(main));
        click(main, R.id.ll_mobile);
        assertEquals("22", redeemId(main));
        click(main, R.id.ll_telecom);
        assertEquals("未上架", ShadowToast.getTextOfLatestToast());
        // Nothing started after the last redeemId call, so neither the disabled bank cell nor the
        // telecom tile started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // the first banner's target is tab 1
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_3d)).getChildAt(0);
        // The banner's first child is the first banner item. Its click only changes the selected
        // tab; it starts no activity.
        banner.getChildAt(0).performClick();
        assertTrue(main.findViewById(R.id.tv_tab_proxy).isSelected());
    }

    /** A home reply listing only the first operator: its tile works, the other two do nothing. */
    @Test
    public void homeWithOneOperator() {
        TestServer.login("13800138000", "123456");
        // The home reply's data object is reached by reflection. Its operators array is swapped
        // while holding the Store class lock, as TestServer's store readers do.
        JsonObject data = ReflectionHelpers.getStaticField(Store.class, "data");
        JsonArray operators = data.getAsJsonArray("operators");
        JsonArray one = new JsonArray();
        one.add(operators.get(0));
        synchronized (Store.class) {
            data.add("operators", one);
        }
        // The finally puts the full array back, so later tests in the same JVM see every operator
        // again.
        try {
            MainActivity main = home();
            click(main, R.id.ll_mobile);
            click(main, R.id.ll_telecom);
            // With only the first operator listed, the mobile and telecom tiles start nothing,
            // while the union tile still opens redeem with id 21.
            assertNull(shadowOf(main).getNextStartedActivity());
            click(main, R.id.ll_union);
            assertEquals("21", redeemId(main));
        } finally {
            synchronized (Store.class) {
                data.add("operators", operators);
            }
        }
    }

    @Test
    public void homeWithoutSessionOpensLogin() {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This test does not log in here, and MainActivity starts LoginRegistActivity. The wait
        // uses peek so that the intent stays queued for the assertion.
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginRegistActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Sign-in adds the points once a day; its "sign" message refreshes the Me tab. */
    @Test
    public void signInOnceADay() {
        // A new user starts at 0 points, so the first sign-in is accepted and the amount earned
        // can be compared with the Me tab's total.
        TestServer.newUser();
        MainActivity main = home();
        click(main, R.id.tv_tab_me);
        TextView points = main.findViewById(R.id.tv_jifen_total);
        // Loading the Me tab first fixes its total at 0, so the later change can only come from
        // the "sign" message refreshing it.
        TestServer.waitFor(() -> "0".equals(points.getText().toString()));
        click(main, R.id.tv_tab_index);
        click(main, R.id.iv_qiandao);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.tv_sign_points)).getText().toString();
        assertTrue(text, text.matches("恭喜您获得\\d+趣积分"));
        // Removes every non-digit from the dialog text; for example, a message carrying 5 leaves
        // "5", which the Me tab total must then show.
        String earned = text.replaceAll("\\D", "");
        TestServer.waitFor(() -> earned.equals(points.getText().toString()));
        dialog.findViewById(R.id.tv_know).performClick();
        assertFalse(dialog.isShowing());

        // A second sign-in on the same day shows the already-signed toast.
        click(main, R.id.iv_qiandao);
        TestServer.waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void messagesOpenTheirPage() {
        TestServer.login("13800138000", "123456");
        MainActivity main = home();
        click(main, R.id.iv_message);
        MessageListActivity messages = next(main, MessageListActivity.class);
        // The list must hold three messages. The first row opens WebActivity, which must load an
        // article page with a numeric id.
        RecyclerView rv = list(messages, R.id.rv_message, 3);
        rv.getChildAt(0).performClick();
        WebActivity web = next(messages, WebActivity.class);
        assertTrue(loaded(web, R.id.web_view).matches(base() + "page/article\\?id=\\d+"));
    }

    @Test
    public void creditCardLeadsToApplicationForm() {
        TestServer.login("13800138000", "123456");
        MainActivity main = home();
        click(main, R.id.ll_xinyongka);
        CreditCardActivity cards = next(main, CreditCardActivity.class);
        RecyclerView rv = list(cards, R.id.rec_credit_card, 3);
        rv.getChildAt(0).performClick();
        CreditCardDetailActivity detail = next(cards, CreditCardDetailActivity.class);
        // The apply click needs the detail screen's private url field, which is filled from its
        // reply, so the test reads that field by reflection until it is set.
        TestServer.waitFor(() -> ReflectionHelpers.getField(detail, "url") != null);
        detail.findViewById(R.id.tv_apply).performClick();
        BanliDetailActivity form = next(detail, BanliDetailActivity.class);
        // The form URL carries the kind, the card id c1 and the session token as query parameters.
        assertTrue(loaded(form, R.id.web_about_us).startsWith(base() + "page/apply?kind=card&id=c1&token="));
    }

    /** The form's file input: camera or gallery, each answering the page's callback once; cancel answers null. */
    @Test
    public void formFileChooserAnswersThePage() {
        // Only the server is started; the form is built from a hand-made intent, with no login.
        TestServer.start();
        Intent start = new Intent().putExtra("url", base() + "page/apply?kind=card&id=c1");
        BanliDetailActivity form = Robolectric.buildActivity(BanliDetailActivity.class, start).setup().get();
        WebView web = form.findViewById(R.id.web_about_us);
        List<Uri[]> answers = new ArrayList<>();

        Uri picked = Uri.parse("content://media/external/images/1");
        // Calls the chrome client as the WebView would for a file input. Each value passed to the
        // callback is appended to answers, and the file-chooser parameters are null.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        // Item 1 of the choice dialog is the gallery: it starts a chooser wrapping
        // ACTION_GET_CONTENT, and the picked Uri comes back as the single answer.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) gallery.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answers.get(0));

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        // Item 0 is the camera. A result with no data is answered with the EXTRA_OUTPUT Uri that
        // the activity put into the capture intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, answers.get(1));

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        // The idle runs any cancel work posted to the main looper before the check. A size of
        // exactly 3 shows that each chooser was answered only once.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answers.get(2));
        assertEquals(3, answers.size());

        // a camera app that answers with an empty Intent
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        camera = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // An empty result intent has no data Uri, so the answer again falls back to the camera's
        // EXTRA_OUTPUT.
        assertArrayEquals(new Uri[]{camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, answers.get(3));

        // before Android 5 the page's callback takes one Uri
        List<Uri> one = new ArrayList<>();
        ((BanliDetailActivity.MyChromeWebClient) shadowOf(web).getWebChromeClient()).openFileChooser(one::add, "image/*", "");
        // The single-Uri openFileChooser path goes through the same dialog, and the camera result
        // gives one Uri rather than an array.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        camera = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), one.get(0));
    }

    @Test
    public void loansListedAndOpened() {
        TestServer.login("13800138000", "123456");
        MainActivity main = home();
        click(main, R.id.ll_wangdai);
        loanActivity loans = next(main, loanActivity.class);
        // The loan list has the same view id as the credit-card list. It must hold four items, and
        // a toast states the product count.
        RecyclerView rv = list(loans, R.id.rec_credit_card, 4);
        TestServer.waitFor(() -> "为您推荐4款产品".equals(ShadowToast.getTextOfLatestToast()));
        rv.getChildAt(0).performClick();
        LocnDetailActivity detail = next(loans, LocnDetailActivity.class);
        // The first loan opens LocnDetailActivity, which loads the loan application page for l1
        // with the token.
        assertTrue(loaded(detail, R.id.web_view).startsWith(base() + "page/apply?kind=loan&id=l1&token="));

        // the 彩票 product bound to a reused row leaves it blank, opening nothing
        BaseViewHolder reused = (BaseViewHolder) rv.getChildViewHolder(rv.getChildAt(0));
        ((LocnAdapter) rv.getAdapter()).onBindViewHolder(reused, 2);
        // Calling onBindViewHolder directly rebinds row 0's holder without a layout pass, so these
        // checks see exactly what the adapter wrote over that row's earlier content.
        assertEquals("", text(reused.itemView, R.id.tv_bank));
        assertNull(((ImageView) reused.getView(R.id.iv_bank)).getDrawable());
        reused.itemView.performClick();
        assertNull(shadowOf(loans).getNextStartedActivity());
    }
}
