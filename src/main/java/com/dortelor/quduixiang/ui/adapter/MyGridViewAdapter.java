/*
 * Adapter for one page of a paged grid. The list holds every bank, and the page index together
 * with the page size picks the slice this adapter shows. getCount, getItem and getItemId all shift
 * by curIndex * pageSize. getView binds the name and icon, and opens the bank's exchange list only
 * when the bank is enabled.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.manager.ImageLoaderManager;
import com.dortelor.quduixiang.model.ProductListBean;
import com.dortelor.quduixiang.ui.activity.RedeemActivity;
import com.dortelor.quduixiang.util.T;

import java.util.List;

/**
 * One page of the home bank grid: the items pageIndex * pageSize up to the next page of the full
 * list. A cell opens RedeemActivity for its bank when is_enable is 1, like the operator tiles.
 */
public class MyGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<ProductListBean> listData;
    /**
     * Zero-based page number; page 0 starts at item 0.
     */
    private int curIndex;
    private int pageSize;

    public MyGridViewAdapter(Context mContext, List<ProductListBean> listData, int curIndex, int pageSize) {
        this.mContext = mContext;
        this.listData = listData;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    /**
     * Example: with 10 banks and pageSize 8, page 0 has min(8, 10) = 8 cells and page 1 has min(8,
     * 2) = 2.
     */
    @Override
    public int getCount() {
        // A full page, or what is left of the list on the last page.
        return Math.min(pageSize, listData.size() - curIndex * pageSize);
    }

    @Override
    public ProductListBean getItem(int position) {
        // Example: with pageSize 8, position 0 on page 1 reads item 8 of the full list.
        return listData.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in the full list, so cells on different pages never share an id.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are reused, and the listener below is set again on every bind, so a reused cell
        // opens the bank it now shows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_bank, parent, false);
        }
        final ProductListBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.bank_name);
        ImageLoaderManager.LoadImage(mContext, bean.icon, (ImageView) convertView.findViewById(R.id.iv_icon));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.is_enable == 1) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, RedeemActivity.class);
                    // Passed as a string because RedeemActivity reads it with getStringExtra.
                    intent.putExtra("id", "" + bean.bank_id);
                    mContext.startActivity(intent);
                } else {
                    // A disabled bank only shows a toast.
                    T.showShort(mContext, "未上架");
                }
            }
        });
        return convertView;
    }
}
