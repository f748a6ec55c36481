/*
 * Deposit recharge dialog built entirely in the constructor: it mirrors the agreement checkbox
 * into a public flag, opens ProcotolActivity from the agreement link, and exposes the pay button
 * for the caller.
 */
package com.dortelor.quduixiang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.ui.activity.ProcotolActivity;

/**
 * 押金升级代理的充值对话框。checkstate 记录是否勾选了充值协议,《押金升级协议》打开协议页(type "3"),
 * 支付按钮的处理由调用方设置。
 */
public class RechargeDialog extends Dialog {

    public TextView tvPay;
    /**
     * Starts false and changes only when the checkbox is toggled, so the caller's pay handler can
     * read it to require agreement.
     */
    public boolean checkstate;

    public RechargeDialog(final Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_recharge);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        CheckBox cbAgree = (CheckBox) findViewById(R.id.cb_agree);
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkstate = isChecked;
            }
        });
        findViewById(R.id.tv_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the constructor's context, which is why that parameter is final.
                Intent intent = new Intent(context, ProcotolActivity.class);
                intent.putExtra("type", "3");
                context.startActivity(intent);
            }
        });
    }
}
