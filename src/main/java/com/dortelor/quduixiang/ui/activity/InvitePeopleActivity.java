package com.dortelor.quduixiang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.manager.ImageLoaderManager;
import com.dortelor.quduixiang.ui.base.Base1Activity;

/**
 * Shows the user who invited the current user, as the Me tab hands it over in the extras.
 */
public class InvitePeopleActivity extends Base1Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_people);
        ((TextView) findViewById(R.id.tv_title)).setText("我的邀请人");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_nickname)).setText(intent.getStringExtra("nickname"));
        ((TextView) findViewById(R.id.tv_mobile)).setText(intent.getStringExtra("mobile"));
        // Role "1" is a member and "2" an agent; anything else is a V agent.
        String role = intent.getStringExtra("role");
        TextView tvRole = (TextView) findViewById(R.id.tv_role);
        if ("1".equals(role)) {
            tvRole.setText("会员");
        } else if ("2".equals(role)) {
            tvRole.setText("代理");
        } else {
            tvRole.setText("V代理");
        }
        ImageLoaderManager.LoadImage(this, intent.getStringExtra("avatar"), (ImageView) findViewById(R.id.iv_avatar));
    }
}
