/*
 * Lists messages by title, date and description, and opens WebActivity on the message's url when
 * any part of a row is tapped.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.MessageBean;
import com.dortelor.quduixiang.ui.activity.WebActivity;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.ResultBean, BaseViewHolder> {

    private Context mContext;

    public MessageAdapter(Context mContext, List<MessageBean.ResultBean> data) {
        super(R.layout.item_message, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageBean.ResultBean item) {

        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_date, item.create_time);
        helper.setText(R.id.tv_des, item.description);

        // The listener sits on the whole row, not on a child view. It is replaced on each bind, so
        // a recycled row opens its current message; a null url is passed on as is.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, WebActivity.class);
                intent.putExtra("url", item.url);
                mContext.startActivity(intent);
            }
        });
    }
}
