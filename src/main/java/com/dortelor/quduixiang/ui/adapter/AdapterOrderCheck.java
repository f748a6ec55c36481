/*
 * Binds exchange orders from OrderBean to rows of the item_order_check layout. It shows the
 * product name, then the labelled order number, points spent, exchange code and submission time.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.OrderBean;

import java.util.List;

public class AdapterOrderCheck extends BaseQuickAdapter<OrderBean.ResultBean, BaseViewHolder> {

    private Context context;

    public AdapterOrderCheck(Context context, List<OrderBean.ResultBean> data) {
        super(R.layout.item_order_check, data);
        this.context = context;
    }

    /**
     * Each value is joined to its label by string concatenation, so a null field shows as the text
     * null after its label.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderBean.ResultBean item) {
        helper.setText(R.id.tv_title, item.product_name);
        helper.setText(R.id.tv_order_num, "订单编号:" + item.order_sn);
        helper.setText(R.id.tv_jifen, "兑换积分:" + item.order_integral);
        helper.setText(R.id.tv_change_code, "兑换码:" + item.sn);
        helper.setText(R.id.tv_order_time, "提交时间:" + item.create_time);
    }
}
