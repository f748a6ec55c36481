/*
 * Binds a list of ProductBean rows to a RecyclerView as a three-column table. Each row inflates
 * sheet_item_layout1 and shows the product's name, user_rate and agent_rate, in that order, in its
 * three TextViews.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.AgentBean1;

import java.util.List;

/**
 * 代理页的价格表: 产品名、会员单价和代理单价三列
 */
public class sheetAdapter2 extends RecyclerView.Adapter {
    /**
     * The adapter holds this list by reference and reads it on every bind and count, so later
     * changes show only after the adapter is notified. A null list makes getItemCount throw, and
     * an empty list shows no rows.
     */
    private List<AgentBean1.ResultBean.ProductBean> list;

    public sheetAdapter2(List<AgentBean1.ResultBean.ProductBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row root take its layout params from
        // the RecyclerView, which adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sheet_item_layout1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        viewholder.tv_sheetRow1.setText(list.get(position).name);
        viewholder.tv_sheetRow2.setText(list.get(position).user_rate);
        viewholder.tv_sheetRow3.setText(list.get(position).agent_rate);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_sheetRow1;
        public final TextView tv_sheetRow2;
        public final TextView tv_sheetRow3;

        public ViewHolder(View view) {
            super(view);
            tv_sheetRow1 = (TextView) view.findViewById(R.id.tv_sheetRow1);
            tv_sheetRow2 = (TextView) view.findViewById(R.id.tv_sheetRow2);
            tv_sheetRow3 = (TextView) view.findViewById(R.id.tv_sheetRow3);
        }
    }
}
