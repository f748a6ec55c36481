/*
 * Sign-in reward dialog whose views are looked up in onCreate; its acknowledge button dismisses
 * it, and the caller fills in the points text.
 */
package com.dortelor.quduixiang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortelor.quduixiang.R;

/**
 * Tells the points a daily sign-in earned; the caller sets the text on tvSignPoints after show().
 */
public class SignSuccessDialog extends Dialog {

    /**
     * Null until onCreate runs on the first show(), so the caller must set its text only after
     * show().
     */
    public TextView tvSignPoints;

    public SignSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_success);
        tvSignPoints = (TextView) findViewById(R.id.tv_sign_points);
        findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
