/*
 * Lists loan entries with name, description and platform icon in the credit-card row layout, and
 * opens LocnDetailActivity with the entry's id as oemId on tap. Entries whose name contains 彩票
 * stay in the list but are drawn blank and unclickable, so they still take up a row's space.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.manager.ImageLoaderManager;
import com.dortelor.quduixiang.model.LocnBean;
import com.dortelor.quduixiang.ui.activity.LocnDetailActivity;

import java.util.List;

public class LocnAdapter extends BaseQuickAdapter<LocnBean.ResultBean, BaseViewHolder> {

    private Context mContext;

    public LocnAdapter(Context mContext, List<LocnBean.ResultBean> data) {
        // Reuses item_credit_card, so the view ids below are that layout's bank-row ids.
        super(R.layout.item_credit_card, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LocnBean.ResultBean item) {
        // Rows whose name contains 彩票 get no text, image or click: a reused row is emptied of
        // those of the row it showed before. item.name must be non-null here.
        if (!item.name.contains("彩票")) {
            ImageView ivbank = helper.getView(R.id.iv_bank);

            helper.setText(R.id.tv_bank, item.name);

            helper.setText(R.id.tv_des, item.description);

            // platformProduct must be non-null for shown rows, or this line throws.
            ImageLoaderManager.LoadImage(mContext, item.platformProduct.iconPath, ivbank);
            RelativeLayout rlBank = helper.getView(R.id.rl_bank);
            rlBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LocnDetailActivity.class);
                    intent.putExtra("oemId", item.id);
                    mContext.startActivity(intent);
                }
            });
        } else {
            ImageView ivbank = helper.getView(R.id.iv_bank);
            helper.setText(R.id.tv_bank, "");
            helper.setText(R.id.tv_des, "");
            // Clearing through Glide cancels any Glide load still pending on this view for its
            // previous item, so a late image cannot reappear in the blank row.
            Glide.clear(ivbank);
            ivbank.setImageDrawable(null);
            helper.getView(R.id.rl_bank).setOnClickListener(null);
        }
    }
}
