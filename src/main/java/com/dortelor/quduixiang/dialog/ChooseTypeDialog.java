package com.dortelor.quduixiang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dortelor.quduixiang.R;

/**
 * Asks how a product is declared: tvManual is the manual way (product detail), tvAuto the
 * self-service form. The caller sets both listeners after show().
 */
public class ChooseTypeDialog extends Dialog {

    public View tvManual;
    public View tvAuto;

    public ChooseTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_choose_type);
        tvManual = findViewById(R.id.tv_manual);
        tvAuto = findViewById(R.id.tv_auto);
    }
}
