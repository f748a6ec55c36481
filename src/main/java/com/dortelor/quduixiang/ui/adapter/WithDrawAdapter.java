/*
 * Fills withdrawal-history rows from WithHisBean.ResultBean items. The status code picks the state
 * label, its colour and the icon, and the amount and creation time are shown beneath.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.WithHisBean;

import java.util.List;

public class WithDrawAdapter extends BaseQuickAdapter<WithHisBean.ResultBean,BaseViewHolder> {


    private Context mContext;
    public WithDrawAdapter(Context context,List<WithHisBean.ResultBean> list){
        super(R.layout.item_with_draw,list);
        this.mContext =context;

    }

    @Override
    protected void convert(BaseViewHolder holder, WithHisBean.ResultBean item) {
        TextView tv_state = (TextView) holder.getView(R.id.tv_state);
        ImageView iv_count = (ImageView) holder.getView(R.id.iv_count);

        // Status 0 is in progress (red), 1 is success (green), and any other value, including
        // unknown codes, is shown as failed in red.
        if(item.status == 0){
            holder.setText(R.id.tv_state,"提现中");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.red));
            iv_count.setImageDrawable(mContext.getResources().getDrawable(R.drawable.withdraw));

        }else if(item.status == 1){
            holder.setText(R.id.tv_state,"提现成功");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.green));

            iv_count.setImageDrawable(mContext.getResources().getDrawable(R.drawable.withdraw_suc));

        }else{
            holder.setText(R.id.tv_state,"提现失败");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.red));

            iv_count.setImageDrawable(mContext.getResources().getDrawable(R.drawable.withdraw_fail));
        }
        // The amount is added as it comes, with no formatting or rounding.
        holder.setText(R.id.tv_des,"提现金额:"+item.money);
        holder.setText(R.id.tv_time_1,item.create_time);
    }
}
