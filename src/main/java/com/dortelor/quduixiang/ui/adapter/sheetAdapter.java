/*
 * Two-column price table for a RecyclerView. Each row shows a product's name and its user_rate,
 * one row per list entry, bound by position.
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
 * 会员页的价格表: 产品名和会员单价两列
 */
public class sheetAdapter extends RecyclerView.Adapter {
    /**
     * Stored as passed in, without a copy; getItemCount reads its size on every call.
     */
    private List<AgentBean1.ResultBean.ProductBean> list;

    public sheetAdapter(List<AgentBean1.ResultBean.ProductBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sheet_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder.
        ViewHolder viewholder = (ViewHolder) holder;
        viewholder.tv_sheetRow1.setText(list.get(position).name);
        viewholder.tv_sheetRow2.setText(list.get(position).user_rate);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up both cells once per created row, so binding does not search the view again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_sheetRow1;
        public final TextView tv_sheetRow2;

        public ViewHolder(View view) {
            super(view);
            tv_sheetRow1 = (TextView) view.findViewById(R.id.tv_sheetRow1);
            tv_sheetRow2 = (TextView) view.findViewById(R.id.tv_sheetRow2);
        }
    }
}
