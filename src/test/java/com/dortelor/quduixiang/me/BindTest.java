/*
 * Tests the four binding screens: real name and ID, phone, Alipay and bank card. Each test creates
 * a new server user with TestServer.newUser and opens a screen from a view id with
 * TestServer.screen. It then drives the form, checking each empty or wrong field by the toast that
 * a submit click raises, in the order the screen validates them. A valid entry then finishes the
 * activity and leaves the bound value in SpUtils. The bank test also shows the profile reading
 * that stored state back after a pause and resume.
 */
package com.dortelor.quduixiang.me;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.ui.activity.BankAddActivity;
import com.dortelor.quduixiang.ui.activity.BindALiActivity;
import com.dortelor.quduixiang.ui.activity.BindIdNameActivity;
import com.dortelor.quduixiang.ui.activity.BindIdNamePhoneActivity;
import com.dortelor.quduixiang.ui.activity.UserInfoActivity;
import com.dortelor.quduixiang.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dortelor.quduixiang.TestServer.text;
import static com.dortelor.quduixiang.TestServer.toastAfterClick;
import static com.dortelor.quduixiang.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Real name and ID, phone, Alipay (the withdraw row of the Me tab asks for them), bank card. */
@RunWith(RobolectricTestRunner.class)
public class BindTest {

    @Test
    public void bindIdNameStoresNameAndId() {
        TestServer.newUser();
        BindIdNameActivity a = TestServer.screen(R.id.ll_share, BindIdNameActivity.class).get();
        // Checks come one at a time: the name is checked before the ID card, so the ID prompt
        // appears only once a name is typed.
        assertEquals("请输入姓名", toastAfterClick(a, R.id.bt_submit));
        type(a, R.id.et_name, "李四");
        assertEquals("请输入身份证号", toastAfterClick(a, R.id.bt_submit));
        type(a, R.id.et_id_card, "110105194912310021");
        // This number is refused with the ID error toast; changing only the last character to a
        // lowercase x makes it pass.
        assertEquals("身份证号码有误", toastAfterClick(a, R.id.bt_submit));
        type(a, R.id.et_id_card, "11010519491231002x");
        assertEquals("认证成功", toastAfterClick(a, R.id.bt_submit));
        assertTrue(a.isFinishing());
        assertEquals("李四", SpUtils.getInstance().getString("realname", ""));
        // The typed trailing x is stored upper-cased.
        assertEquals("11010519491231002X", SpUtils.getInstance().getString("id_card", ""));
    }

    @Test
    public void bindPhoneWithCodeStoresMobile() {
        TestServer.newUser();
        // A WeChat sign-in has no phone yet.
        SpUtils.getInstance().putString("mobile", "");
        String mobile = TestServer.newMobile();
        BindIdNamePhoneActivity a = TestServer.screen(R.id.ll_share, BindIdNamePhoneActivity.class).get();
        // The bind-phone prompt is raised just by opening the screen with an empty stored mobile,
        // before any click.
        assertEquals("请先绑定手机", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入手机号", toastAfterClick(a, R.id.tv_get_code));
        type(a, R.id.et_mobile, mobile);
        assertEquals("请输入验证码", toastAfterClick(a, R.id.bt_submit));
        // The code is requested only after the missing-code check, so the code smsCode reads back
        // is the one just sent.
        assertEquals("验证码已发送", toastAfterClick(a, R.id.tv_get_code));
        String code = TestServer.smsCode(mobile);
        // Types a code that must differ from the real one: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(a, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfterClick(a, R.id.bt_submit));
        type(a, R.id.et_code, code);
        assertEquals("绑定成功", toastAfterClick(a, R.id.bt_submit));
        assertTrue(a.isFinishing());
        assertEquals(mobile, SpUtils.getInstance().getString("mobile", ""));
    }

    @Test
    public void bankCardFromProfileNeedsIdThenStoresBankName() {
        String mobile = TestServer.newUser();
        ActivityController<UserInfoActivity> c = TestServer.screen(R.id.ll_login, UserInfoActivity.class);
        UserInfoActivity p = c.get();
        // With no ID card stored yet, the bank-add icon leads to the ID form instead of the bank
        // screen.
        TestServer.open(p, R.id.iv_bank_add, BindIdNameActivity.class);
        // the ID bound as the form does (the form itself: bindIdNameStoresNameAndId)
        TestServer.serverUser("mobile", mobile).addProperty("realname", "李四");
        SpUtils.getInstance().putString("realname", "李四");
        SpUtils.getInstance().putString("id_card", "11010519491231002X");
        // Setting the server record and both local keys, then pausing and resuming, lets the
        // profile pick up the bound ID, after which the same icon opens the bank form.
        c.pause().resume();

        // open returns the intent the click started, so building BankAddActivity from it keeps
        // whatever extras the profile put in.
        Intent next = TestServer.open(p, R.id.iv_bank_add, BankAddActivity.class);
        BankAddActivity a = Robolectric.buildActivity(BankAddActivity.class, next).setup().get();
        assertEquals("李四", text(a, R.id.tv_name));
        assertEquals("请输入银行卡号", toastAfterClick(a, R.id.bt_submit));
        type(a, R.id.et_bank_card, "6200000000000000");
        // A number the server matches to no bank is refused; the next number matches, and its bank
        // name is stored and shown on the profile.
        assertEquals("暂不支持该银行卡", toastAfterClick(a, R.id.bt_submit));
        type(a, R.id.et_bank_card, "6222020200112233");
        assertEquals("绑定成功", toastAfterClick(a, R.id.bt_submit));
        assertTrue(a.isFinishing());
        assertEquals("工商银行", SpUtils.getInstance().getString("bankname", ""));
        assertEquals("工商银行", text(p, R.id.tv_bank_name));
        // The sixteen-digit card shows its first five and last seven digits with four asterisks
        // between.
        assertEquals("62220****0112233", text(p, R.id.tv_card_num));
        // back on the profile: the new card stays shown and is not bound twice
        c.pause().resume();
        assertEquals(View.VISIBLE, p.findViewById(R.id.rl_bank).getVisibility());
        assertEquals("银行卡已绑定", toastAfterClick(p, R.id.iv_bank_add));
    }

    @Test
    public void bindAlipayChecksFieldsAndConfirms() {
        TestServer.newUser();
        SpUtils.getInstance().putString("id_card", "11010519491231002X");
        BindALiActivity a = TestServer.screen(R.id.ll_share, BindALiActivity.class).get();
        assertEquals("请输入支付宝账号", toastAfterClick(a, R.id.bt_submit));
        type(a, R.id.et_ali_account, "friend@example.com");
        // A name of only spaces counts as empty.
        type(a, R.id.et_real_name, "  ");
        assertEquals("请输入姓名", toastAfterClick(a, R.id.bt_submit));
        type(a, R.id.et_real_name, "王五");
        // With both fields filled, submit opens a confirm dialog instead of binding at once.
        a.findViewById(R.id.bt_submit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Cancelling only closes the dialog: the screen stays open and nothing is bound.
        d.findViewById(R.id.tv_negtive).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());

        a.findViewById(R.id.bt_submit).performClick();
        // The count is taken first so the wait below can tell the server's answer toast from
        // earlier ones.
        int n = ShadowToast.shownToastCount();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > n);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The Alipay binding is kept as a boolean flag, not as the account text.
        assertTrue(SpUtils.getInstance().getBoolean("ali", false));
    }
}
