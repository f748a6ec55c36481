/*
 * Drives a self-service declaration against TestServer, from the product list through the
 * follow-up screen, and reads the server's stored records back to check what each step sent.
 * form() gives a new member's start intent, fill() opens it and types the rows, submit() ticks the
 * agreement, submits and opens the follow-up screen, and follow() opens any follow-up intent and
 * waits for a state text. Each helper expects the screen the previous one produced, so they run in
 * that order. One form intent can be filled and submitted again, and each time it makes a separate
 * declaration.
 */
package com.dortelor.quduixiang.redeem;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.dialog.ChooseTypeDialog;
import com.dortelor.quduixiang.ui.activity.AutoActivity;
import com.dortelor.quduixiang.ui.activity.AutoDeclartionWaitActivity;
import com.dortelor.quduixiang.ui.activity.RedeemActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import stubs.server.GatewayError;

import static com.dortelor.quduixiang.TestServer.record;
import static com.dortelor.quduixiang.TestServer.text;
import static com.dortelor.quduixiang.TestServer.toastAfterClick;
import static com.dortelor.quduixiang.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The self-service form, then the declaration followed until the bank's code, an image or closing ends it. */
@RunWith(RobolectricTestRunner.class)
public class AutoDeclarationTest {

    /** A fresh member's self-service form of product 101, as the product list opens it. */
    static Intent form() {
        TestServer.newUser();
        RedeemActivity redeem = TestServer.redeem(false);
        ((RecyclerView) redeem.findViewById(R.id.rv_jifen)).getChildAt(0).findViewById(R.id.tv_change).performClick();
        ((ChooseTypeDialog) ShadowDialog.getLatestDialog()).tvAuto.performClick();
        // Taken rather than peeked, so later getNextStartedActivity calls on this screen see only
        // later starts; the intent goes back unopened so a test can fill it more than once.
        return shadowOf(redeem).getNextStartedActivity();
    }

    /** The form opened with the intent, its first rows typed with the values. */
    static AutoActivity fill(Intent form, String... values) {
        AutoActivity a = Robolectric.buildActivity(AutoActivity.class, form).setup().get();
        RecyclerView rows = a.findViewById(R.id.recycler_dhm);
        // Typing before the rows exist would find no children; three is the size of the "tab" list
        // that RedeemActivityTest sees in this intent.
        waitFor(() -> rows.getChildCount() == 3);
        // Values go to rows 0, 1 and 2 in order: fewer values leave the other rows untouched, an
        // empty string clears a row, and a fourth value finds no row.
        for (int i = 0; i < values.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.et_name)).setText(values[i]);
        }
        return a;
    }

    /** Ticks the agreement, submits the form and opens the follow-up screen it starts. */
    static AutoDeclartionWaitActivity submit(AutoActivity a) {
        // Ticked only here, so the refusal for an unticked agreement has to be checked before this
        // is called.
        a.findViewById(R.id.rb_protocol).performClick();
        a.findViewById(R.id.bt_submit).performClick();
        // the newest started screen, once it is the follow-up one
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null && shadowOf(a).peekNextStartedActivity()
                .getComponent().getClassName().equals(AutoDeclartionWaitActivity.class.getName()));
        // getNextStartedActivity consumes the intent that peek found; a new declaration's first
        // state is the "submitted, waiting for the bank" text.
        return follow(shadowOf(a).getNextStartedActivity(), "报单已提交,等待连接银行");
    }

    /**
     * Returns once the state text matches exactly, so several screens can be made to follow one
     * declaration.
     */
    static AutoDeclartionWaitActivity follow(Intent wait, String state) {
        AutoDeclartionWaitActivity w = Robolectric.buildActivity(AutoDeclartionWaitActivity.class, wait).setup().get();
        waitFor(() -> state.equals(state(w)));
        return w;
    }

    static String state(AutoDeclartionWaitActivity w) {
        return text(w, R.id.tv_state);
    }

    @Test
    public void declarationFollowedUntilTheBankCodeAndEditedAgain() {
        Intent form = form();
        // Row two is left empty so that the first submit is refused for missing information.
        AutoActivity a = fill(form, "3344", "", "QD9911");
        waitFor(() -> "自助报单服务正常,请填写信息".equals(ShadowToast.getTextOfLatestToast()));
        // Fields are checked before the agreement: this refusal comes while the box is still
        // unticked.
        assertEquals("请将信息填写完整", toastAfterClick(a, R.id.bt_submit));
        ((EditText) ((RecyclerView) a.findViewById(R.id.recycler_dhm)).getChildAt(1).findViewById(R.id.et_name)).setText("30000");
        assertEquals("请先阅读并同意自助兑换协议", toastAfterClick(a, R.id.bt_submit));
        AutoDeclartionWaitActivity w = submit(a);
        // The follow-up intent carries the declaration id; the server's order record keyed by
        // declaraid holds the points typed into row two.
        String id = w.getIntent().getStringExtra("orderid");
        assertEquals("101", w.getIntent().getStringExtra("category_id"));
        assertEquals("30000", record("order", "declaraid", id).get("order_integral").getAsString());

        // reconnecting makes the bank send a code (read here from the server's store)
        w.findViewById(R.id.tv_reconnect).performClick();
        waitFor(() -> w.findViewById(R.id.ll_code).getVisibility() == View.VISIBLE);
        String code = record("declara", "id", id).get("code").getAsString();
        // Typing whichever of the two fixed codes differs from the stored one always gives a wrong
        // code: a stored 000000 gets 111111.
        TestServer.type(w, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfterClick(w, R.id.tv_send_code));
        TestServer.type(w, R.id.et_code, code);
        w.findViewById(R.id.tv_send_code).performClick();
        // only declara/msg's 200 means done
        waitFor(() -> state(w).equals("兑换完成"));
        assertEquals(View.GONE, w.findViewById(R.id.ll_code).getVisibility());

        // edit: the form again, filled with what was sent; it makes a new declaration
        w.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(w).getNextStartedActivity();
        assertEquals("edit", edit.getStringExtra("type"));
        assertEquals(id, edit.getStringExtra("id"));
        // No values are typed: the edit intent fills the rows itself, so row two shows the 30000
        // sent before.
        AutoActivity e = fill(edit);
        assertEquals("30000", text(((RecyclerView) e.findViewById(R.id.recycler_dhm)).getChildAt(1), R.id.et_name));
        String newId = submit(e).getIntent().getStringExtra("orderid");
        // Submitting an edit makes a new order id instead of updating the old declaration.
        assertNotEquals(id, newId);
    }

    @Test
    public void anImageFinishesOneDeclarationAndClosingEndsAnother() throws Exception {
        Intent form = form();
        AutoDeclartionWaitActivity w = submit(fill(form, "3344", "20000", "QD7001"));
        w.findViewById(R.id.tv_upload).performClick();
        // The upload button starts the image picker for a result, and its request intent is needed
        // to deliver the answer.
        Intent pick = shadowOf(w).getNextStartedActivityForResult().intent;
        File img = File.createTempFile("bank", ".png");
        // The file holds three bytes, so the flow goes through without a decodable image.
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = img.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Delivered the way the picker library returns a selection: its result code, and the items
        // under EXTRA_RESULT_ITEMS.
        shadowOf(w).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        waitFor(() -> state(w).equals("兑换完成"));

        // a second screen on the same declaration follows what the first one does
        AutoDeclartionWaitActivity closing = submit(fill(form, "3344", "20000", "QD7002"));
        AutoDeclartionWaitActivity follower = follow(closing.getIntent(), "报单已提交,等待连接银行");
        closing.findViewById(R.id.tv_close).performClick();
        waitFor(() -> state(closing).equals("报单已关闭"));
        // Moves the main looper clock three seconds so the follower's delayed work runs and it
        // sees the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> state(follower).equals("报单已关闭"));
        String id = closing.getIntent().getStringExtra("orderid");
        // Status 2 in the order record marks the closed declaration.
        assertEquals(2, record("order", "declaraid", id).get("status").getAsInt());
        assertEquals("没有进行中的报单", toastAfterClick(closing, R.id.tv_close));

        // a failed state query says so instead of the waiting text
        try (GatewayError g = new GatewayError("declara/msg")) {
            AutoDeclartionWaitActivity failing = Robolectric.buildActivity(AutoDeclartionWaitActivity.class, closing.getIntent()).setup().get();
            // Only requires the state to leave the querying text; whatever it shows instead is not
            // checked.
            waitFor(() -> !state(failing).equals("正在查询报单进度"));
        }
    }
}
