/*
 * Dialog confirming an agent upgrade; it inflates its layout in the constructor and exposes the
 * acknowledge button.
 */
package com.dortelor.quduixiang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

import com.dortelor.quduixiang.R;

/**
 * 升级代理成功的提示,"我知道了"按钮的处理由调用方设置。
 */
public class ProxyDialog extends Dialog {

    /**
     * No handler is set here; the caller decides what a tap does.
     */
    public FrameLayout fl_know;

    public ProxyDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_proxy);
        fl_know = (FrameLayout) findViewById(R.id.fl_know);
    }
}
