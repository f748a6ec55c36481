package com.dortelor.quduixiang.proxy;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.ui.activity.MainActivity;
import com.dortelor.quduixiang.ui.fragment.MemberFragment;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.widget.MessageWrap;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J35 to J38: the agent and member pages of tab 1. */
@RunWith(RobolectricTestRunner.class)
public class ProxyTabTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        TestServer.login("13800138000", "123456");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void memberPageShowsRoleTableAndQuestions() {
        MemberFragment member = MemberFragment.getInsatance();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_main, member).commitNow();
        View page = member.getView();
        RecyclerView sheet = page.findViewById(R.id.rv_sheet);
        TestServer.waitFor(() -> sheet.getChildCount() > 0);
        assertEquals("您当前身份:代理", text(page, R.id.tv_shenfen));
        assertEquals("工行积分兑换", text(sheet.getChildAt(0), R.id.tv_sheetRow1));
        assertEquals("8.0", text(sheet.getChildAt(0), R.id.tv_sheetRow2));

        // the question panel opens on every second tap, with the member questions
        View title = page.findViewById(R.id.rl_content_title);
        title.performClick();
        assertEquals(View.GONE, page.findViewById(R.id.ll_content).getVisibility());
        shadowOf(Looper.getMainLooper()).idle(); // the click binder lets one click through per loop
        title.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_content).getVisibility());
        assertEquals("会员如何兑换?", text(page, R.id.tv_question1));
        assertEquals("审核通过后自动结算到余额。\n", text(page, R.id.tv_answer2));

        // the role message relabels the page: 3 is shown as an institution here
        SpUtils.getInstance().putString("role", "3");
        EventBus.getDefault().post(MessageWrap.getInstance("role"));
        assertEquals("您当前身份:机构", text(page, R.id.tv_shenfen));
    }
}
