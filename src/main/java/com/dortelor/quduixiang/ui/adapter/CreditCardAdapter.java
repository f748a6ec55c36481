/*
 * Lists credit cards with name, description and icon, and opens CreditCardDetailActivity for the
 * tapped card. The detail screen gets the card's detail image URL under ivurl and its
 * stationChannelId, the only item data passed on.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.manager.ImageLoaderManager;
import com.dortelor.quduixiang.model.CreditCardBean;
import com.dortelor.quduixiang.ui.activity.CreditCardDetailActivity;

import java.util.List;

public class CreditCardAdapter extends BaseQuickAdapter<CreditCardBean.ResultBean, BaseViewHolder> {

    private Context mContext;

    public CreditCardAdapter(Context mContext, List<CreditCardBean.ResultBean> data) {
        super(R.layout.item_credit_card, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CreditCardBean.ResultBean item) {

        ImageView ivbank = helper.getView(R.id.iv_bank);

        helper.setText(R.id.tv_bank, item.name);

        helper.setText(R.id.tv_des, item.description);

        ImageLoaderManager.LoadImage(mContext, item.iconPath, ivbank);
        RelativeLayout rlBank = helper.getView(R.id.rl_bank);
        // A new listener replaces the old one on each bind, so a recycled row opens the card it
        // now shows.
        rlBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Starting an activity from mContext needs it to be an Activity unless the intent
                // adds FLAG_ACTIVITY_NEW_TASK, which this one does not.
                intent.setClass(mContext, CreditCardDetailActivity.class);
                intent.putExtra("ivurl", item.detailIconPath);
                intent.putExtra("stationChannelId", item.stationChannelId);
                mContext.startActivity(intent);
            }
        });
    }
}
