/*
 * Opens a customer-service chat through the Unicorn SDK. onCreate sets the layout, reads the
 * "type" extra and builds a consult source. For type "1" it attaches a product card made from
 * intent extras and the stored role. The SDK's message fragment is placed into
 * ll_fragment_container. If the SDK cannot create one, the screen shows a toast and closes
 * instead.
 */
package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.ui.base.Base1Activity;
import com.dortelor.quduixiang.util.SoftHideKeyBoardUtil;
import com.dortelor.quduixiang.util.SpUtils;

public class ServiceChatActivity extends Base1Activity {


    private Intent intent;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before addServiceFragment, which places the fragment into
        // ll_fragment_container from this layout.
        setContentView(R.layout.activity_service_chat);
        SoftHideKeyBoardUtil.assistActivity(this);
        intent = getIntent();
        // Read before addServiceFragment, which compares it with "1" to decide whether to attach a
        // product card.
        type = intent.getStringExtra("type");
        addServiceFragment();
    }

    /**
     * 组装咨询来源并添加客服对话 Fragment。
     */
    private void addServiceFragment() {

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
// 来源为 activity 全名，包括包名
        String sourceTitle = "custom information string";
        ConsultSource source = new ConsultSource("com.dortelor.quduixiang.ui.activity.ServiceActivity",
                "消息", sourceTitle);
        // Only type "1" adds a product card. Any other type opens a plain chat.
        if (type.equals("1")){
            ProductDetail.Builder builder = new ProductDetail.Builder();
            builder.setTitle(intent.getStringExtra("proname"));
            String role = SpUtils.getInstance().getString("role", "");
            // Role "1" is described as member and "2" as agent. Anything else, including an empty
            // or missing role, is described as V agent.
            if (role.equals("1")) {
                builder.setDesc("会员");
            }else if (role.equals("2")){
                builder.setDesc("代理");
            }else {
                builder.setDesc("V代理");
            }
            builder.setAlwaysSend(true);
            // The note is the "danjia" extra followed by "元/万". For example, "12" becomes "12元/万".
            builder.setNote(intent.getStringExtra("danjia") + "元/万");
            source.productDetail = builder.build();
        }

        // 组装完成
        ServiceMessageFragment fragment = Unicorn.newServiceFragment(
                "客服咨询", // app 自定义的页面名称
                source,
                linearLayout // 父布局
        );
        // A null fragment means no chat can be shown, so the user is told and the screen closes
        // rather than showing an empty container.
        if (fragment == null) {
            Toast.makeText(this, "暂时无法联系客服", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.ll_fragment_container, fragment);
        try {
            // commitAllowingStateLoss lets the commit go ahead even after the activity state has
            // been saved. Any other exception is printed and ignored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
