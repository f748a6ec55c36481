package com.dortelor.quduixiang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dortelor.quduixiang.R;

/**
 * Asks how a product is declared: ivWeChat is the manual way (product detail), ivWeChatCircle the
 * self-service form. The caller sets both listeners after show().
 */
public class ChooseTypeDialog extends Dialog {

    public View ivWeChat;
    public View ivWeChatCircle;

    public ChooseTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_choose_type);
        ivWeChat = findViewById(R.id.tv_manual);
        ivWeChatCircle = findViewById(R.id.tv_auto);
    }
}
