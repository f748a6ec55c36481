package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.OrderBean;

import java.util.List;

/**
 * Binds rejected orders into item_order_un_pass rows.
 */
public class AdapterOrderUnPass extends BaseQuickAdapter<OrderBean.ResultBean, BaseViewHolder> {

    private Context context;

    public AdapterOrderUnPass(Context context, List<OrderBean.ResultBean> data) {
        super(R.layout.item_order_un_pass, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.ResultBean item) {
        helper.setText(R.id.tv_title, item.product_name);
        helper.setText(R.id.tv_order_num, "订单编号:" + item.order_sn);
        helper.setText(R.id.tv_jifen, "兑换积分:" + item.order_integral);
        helper.setText(R.id.tv_change_code, "兑换码:" + item.sn);
        helper.setText(R.id.tv_order_time, "提交时间:" + item.create_time);
        // Only this order adapter shows the rejection reason, and it is shown without a label.
        helper.setText(R.id.tv_un_pass_reason, item.reason);
    }
}
