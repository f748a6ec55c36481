/*
 * Fills each row of the item_count layout with one account record from CountBean, showing its
 * description, creation time and amount exactly as given.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.CountBean;

import java.util.List;

public class AcountAdapter extends BaseQuickAdapter<CountBean.ResultBean, BaseViewHolder> {

    private Context mContext;

    public AcountAdapter(Context context, List<CountBean.ResultBean> data) {
        super(R.layout.item_count, data);
        mContext = context;
    }

    /**
     * BaseQuickAdapter calls this for every row it binds, and the three fields go straight into
     * their text views.
     */
    @Override
    protected void convert(BaseViewHolder helper, CountBean.ResultBean item) {
        helper.setText(R.id.tv_des, item.description);
        helper.setText(R.id.tv_time, item.create_time);
        helper.setText(R.id.tv_money, item.amount);
    }
}
