package com.dortelor.quduixiang.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.ui.activity.BanliDetailActivity;
import com.dortelor.quduixiang.ui.activity.CreditCardActivity;
import com.dortelor.quduixiang.ui.activity.CreditCardDetailActivity;
import com.dortelor.quduixiang.ui.activity.LocnDetailActivity;
import com.dortelor.quduixiang.ui.activity.MessageListActivity;
import com.dortelor.quduixiang.ui.activity.WebActivity;
import com.dortelor.quduixiang.ui.activity.loanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29, J33, J34: the screens the home page opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /** The activity `from` started last, checked to be `cls` and started with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the list's adapter, lays it out and returns it. */
    static RecyclerView list(Activity activity, int id, int count) {
        RecyclerView rv = (RecyclerView) activity.findViewById(id);
        TestServer.waitFor(() -> rv.getAdapter() != null);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        assertEquals(count, rv.getAdapter().getItemCount());
        return rv;
    }

    static String base() {
        return System.getProperty("quduixiang.base_url");
    }

    static String loaded(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void messagesOpenTheirPage() {
        TestServer.login("13800138000", "123456");
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView rv = list(messages, R.id.rv_message, 3);
        rv.getChildAt(0).performClick();
        WebActivity web = next(messages, WebActivity.class);
        assertTrue(loaded(web, R.id.web_view).matches(base() + "page/article\\?id=\\d+"));
    }

    @Test
    public void creditCardLeadsToApplicationForm() {
        TestServer.login("13800138000", "123456");
        CreditCardActivity cards = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
        RecyclerView rv = list(cards, R.id.rec_credit_card, 3);
        rv.getChildAt(0).performClick();
        CreditCardDetailActivity detail = next(cards, CreditCardDetailActivity.class);
        TestServer.waitFor(() -> detail.findViewById(R.id.tv_apply).isEnabled());
        detail.findViewById(R.id.tv_apply).performClick();
        BanliDetailActivity form = next(detail, BanliDetailActivity.class);
        assertTrue(loaded(form, R.id.web_about_us).startsWith(base() + "page/apply?kind=card&id=c1&token="));
    }

    @Test
    public void loansListedAndOpened() {
        TestServer.login("13800138000", "123456");
        loanActivity loans = Robolectric.buildActivity(loanActivity.class).setup().get();
        RecyclerView rv = list(loans, R.id.rec_credit_card, 4);
        TestServer.waitFor(() -> "为您推荐4款产品".equals(ShadowToast.getTextOfLatestToast()));
        rv.getChildAt(0).performClick();
        LocnDetailActivity detail = next(loans, LocnDetailActivity.class);
        TestServer.waitFor(() -> loaded(detail, R.id.web_view) != null);
        assertTrue(loaded(detail, R.id.web_view).startsWith(base() + "page/apply?kind=loan&id=l1&token="));
    }

    /** The form's file input: camera or gallery, each answering the page's callback once; cancel answers null. */
    @Test
    public void formFileChooserAnswersThePage() {
        TestServer.start();
        Intent start = new Intent().putExtra("url", base() + "page/apply?kind=card&id=c1");
        BanliDetailActivity form = Robolectric.buildActivity(BanliDetailActivity.class, start).setup().get();
        WebView web = (WebView) form.findViewById(R.id.web_about_us);
        List<Uri[]> answers = new ArrayList<>();

        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) gallery.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answers.get(0));

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, answers.get(1));

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answers.get(2));
        assertEquals(3, answers.size());
    }
}
