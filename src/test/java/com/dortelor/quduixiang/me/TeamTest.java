/*
 * Tests the team list and the friend-registration screen. The team test waits for the list rows
 * and finds one member by name. It then checks the call button when the phone permission is
 * refused and when it is already granted, that each row keeps its own fold state and starts folded
 * when bound again, and that a gateway error on the team request ends in a toast. The registration
 * test walks the form's checks in order and ends with the new server user carrying the logged-in
 * account as inviter.
 */
package com.dortelor.quduixiang.me;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.ui.activity.FriendRegistActivity;
import com.dortelor.quduixiang.ui.activity.MyTeamActivity;
import com.dortelor.quduixiang.ui.adapter.MyTeamAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.GatewayError;

import static com.dortelor.quduixiang.TestServer.text;
import static com.dortelor.quduixiang.TestServer.toastAfterClick;
import static com.dortelor.quduixiang.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My team, calling a team member, registering a friend. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Test
    public void teamListsInvitedUsersAndCallsOneAfterPermission() {
        TestServer.login("13800138000", "123456");
        MyTeamActivity a = TestServer.screen(R.id.ll_my_team, MyTeamActivity.class).get();
        RecyclerView rv = a.findViewById(R.id.rv_team);
        // Rows are bound after the team request returns; two are needed for the folding checks
        // below.
        TestServer.waitFor(() -> rv.getChildCount() >= 2);
        View row = null;
        // The member's row is found by name, not by position.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i), R.id.tv_real_name).equals("王芳")) {
                row = rv.getChildAt(i);
            }
        }
        assertNotNull(row);
        assertEquals("会员", text(row, R.id.tv_shenfen));
        assertEquals("1", text(row, R.id.tv_team_num));

        // The phone permission is asked for; a user who refuses it gets no dialer.
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
        row.findViewById(R.id.iv_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        // Refusing the request gives a toast and starts nothing.
        TestServer.answerPermissions(false);
        assertEquals("需要拨打电话权限才可以拨打电话", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // a permission already held dials at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.iv_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138001", dial.getDataString());

        // each row folds its own details, and a reused row starts folded
        View first = rv.getChildAt(0), second = rv.getChildAt(1);
        // Both rows are opened, but only the second is checked as open.
        first.findViewById(R.id.ll_team_detail).performClick();
        second.findViewById(R.id.ll_team_detail).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_team_content).getVisibility());
        ((MyTeamAdapter) rv.getAdapter()).onBindViewHolder((BaseViewHolder) rv.getChildViewHolder(first), 1);
        assertEquals(View.GONE, first.findViewById(R.id.ll_team_content).getVisibility());

        // an error page instead of the team is reported (a toast), not a crash
        try (GatewayError g = new GatewayError("myTeam")) {
            int n = ShadowToast.shownToastCount();
            // The count taken before building lets the wait tell the error toast apart.
            Robolectric.buildActivity(MyTeamActivity.class).setup();
            TestServer.waitFor(() -> ShadowToast.shownToastCount() > n);
        }
    }

    @Test
    public void friendRegistersWithMeAsInviter() {
        TestServer.login("13800138000", "123456");
        String mobile = TestServer.newMobile();
        FriendRegistActivity a = TestServer.screen(R.id.ll_about_us, FriendRegistActivity.class).get();
        assertEquals("请输入手机号", toastAfterClick(a, R.id.tv_get_code));
        type(a, R.id.et_mobile, "13800138001");
        // An already registered number is refused before any code is sent.
        assertEquals("该手机号已注册", toastAfterClick(a, R.id.tv_get_code));
        type(a, R.id.et_mobile, mobile);
        assertEquals("验证码已发送", toastAfterClick(a, R.id.tv_get_code));
        type(a, R.id.et_code, TestServer.smsCode(mobile));
        assertEquals("请输入密码", toastAfterClick(a, R.id.bt_submit));
        type(a, R.id.et_password, "654321");
        assertEquals("注册成功", toastAfterClick(a, R.id.bt_submit));
        assertTrue(a.isFinishing());
        // Read straight from the server's user record, not from the app.
        assertEquals("10002", TestServer.serverUser("mobile", mobile).get("inviter").getAsString());
    }
}
