/*
 * Dialog for the result of a points upgrade: the constructor inflates the layout, shows the
 * message from the given IntegralBean, and exposes the exchange row for the caller.
 */
package com.dortelor.quduixiang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.IntegralBean;

/**
 * 积分免费升级的结果: 显示服务器的说明,"去兑换"按钮的处理由调用方设置。
 */
public class JiFenDialog extends Dialog {

    /**
     * Set in the constructor; the caller attaches its exchange handler here.
     */
    public LinearLayout llDuihuan;

    public JiFenDialog(Context context, int themeResId, IntegralBean bean) {
        super(context, themeResId);
        setContentView(R.layout.dialog_jifen);
        ((TextView) findViewById(R.id.tv_message)).setText(bean.message);
        llDuihuan = (LinearLayout) findViewById(R.id.ll_duihuan);
    }
}
