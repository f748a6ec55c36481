/*
 * Lists product entries as single-choice code buttons: each row shows an item's name, and tapping
 * one writes that item's product_id into the static DeclarationActivity.category_id and moves the
 * highlight to it. The highlight lives only in selectedPosition, which convert compares with each
 * row's position, so a tap refreshes both the old and the new row to redraw them.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.ProDetailBean;
import com.dortelor.quduixiang.ui.activity.DeclarationActivity;

import java.util.List;

public class CodeAdapter extends BaseQuickAdapter<ProDetailBean.ResultBean, BaseViewHolder> {

    private Context mContext;

    /**
     * Starts at a value no row position can equal, so no row is highlighted until the first tap.
     */
    private int selectedPosition = -1024;

    public CodeAdapter(Context mContext, List<ProDetailBean.ResultBean> data) {
        super(R.layout.item_rv_code, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ProDetailBean.ResultBean item) {

        helper.setText(R.id.tv_code_name, item.name);

        final TextView tvCodeName = helper.getView(R.id.tv_code_name);

        // Both branches set background and text color, so a recycled row loses the style of the
        // row it showed before.
        if (selectedPosition == helper.getPosition()) {
            tvCodeName.setBackground(mContext.getResources().getDrawable(R.drawable.bg_full));
            tvCodeName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvCodeName.setBackground(mContext.getResources().getDrawable(R.drawable.bg_code));
            tvCodeName.setTextColor(mContext.getResources().getColor(R.color.def));
        }

        tvCodeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice reaches DeclarationActivity through this static field, so the last
                // tapped row wins.
                DeclarationActivity.category_id = item.product_id;
                // 刷新上一次的选中项
                notifyItemChanged(selectedPosition);
                // 记录本次选中项
                selectedPosition = helper.getPosition();
                // 刷新本次的选中项
                notifyItemChanged(selectedPosition);
            }
        });

    }
}
