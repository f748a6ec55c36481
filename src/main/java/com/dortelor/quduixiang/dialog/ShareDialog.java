/*
 * Share dialog that inflates its layout in the constructor and exposes the WeChat friend and
 * moments buttons for the caller's handlers.
 */
package com.dortelor.quduixiang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dortelor.quduixiang.R;

/**
 * 分享到微信好友或朋友圈,两个按钮的处理由调用方设置。
 */
public class ShareDialog extends Dialog {

    /**
     * Both are set in the constructor, so handlers can be attached right after it.
     */
    public TextView ivWeChat;
    public TextView ivWeChatCircle;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share);
        ivWeChat = (TextView) findViewById(R.id.iv_we_chat);
        ivWeChatCircle = (TextView) findViewById(R.id.iv_we_chat_circle);
    }
}
