package com.dortelor.quduixiang.me;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.ui.activity.BindIdNameActivity;
import com.dortelor.quduixiang.ui.activity.BindIdNamePhoneActivity;
import com.dortelor.quduixiang.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dortelor.quduixiang.me.Me.toastAfterClick;
import static com.dortelor.quduixiang.me.Me.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J10 real name and ID, J11 phone, J12 bank card, J13 Alipay: the binding screens. */
@RunWith(RobolectricTestRunner.class)
public class BindTest {

    @Test
    public void bindIdNameStoresNameAndId() {
        Me.newUser();
        BindIdNameActivity a = Robolectric.buildActivity(BindIdNameActivity.class).setup().get();
        assertEquals("请输入姓名", toastAfterClick(a, R.id.bt_submit));
        type(a, R.id.et_name, "李四");
        assertEquals("请输入身份证号", toastAfterClick(a, R.id.bt_submit));
        type(a, R.id.et_id_card, "110105194912310021");
        assertEquals("身份证号码有误", toastAfterClick(a, R.id.bt_submit));
        type(a, R.id.et_id_card, "11010519491231002x");
        assertEquals("认证成功", toastAfterClick(a, R.id.bt_submit));
        assertTrue(a.isFinishing());
        assertEquals("李四", SpUtils.getInstance().getString("realname", ""));
        assertEquals("11010519491231002X", SpUtils.getInstance().getString("id_card", ""));
    }

    @Test
    public void bindPhoneWithCodeStoresMobile() {
        Me.newUser();
        String mobile = Me.newMobile();
        BindIdNamePhoneActivity a = Robolectric.buildActivity(BindIdNamePhoneActivity.class).setup().get();
        assertEquals("请输入手机号", toastAfterClick(a, R.id.tv_get_code));
        type(a, R.id.et_mobile, mobile);
        assertEquals("请输入验证码", toastAfterClick(a, R.id.bt_submit));
        assertEquals("验证码已发送", toastAfterClick(a, R.id.tv_get_code));
        String code = Me.smsCode(mobile);
        type(a, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfterClick(a, R.id.bt_submit));
        type(a, R.id.et_code, code);
        assertEquals("绑定成功", toastAfterClick(a, R.id.bt_submit));
        assertTrue(a.isFinishing());
        assertEquals(mobile, SpUtils.getInstance().getString("mobile", ""));
    }
}
