/*
 * Binds loan-application records from LoanStateBean to rows of the item_loan_pass layout. It shows
 * the bank name as the title, then the applicant, source, phone and application time, each after
 * its Chinese label.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.LoanStateBean;

import java.util.List;

public class AdapterLoanPass extends BaseQuickAdapter<LoanStateBean.ResultBean, BaseViewHolder> {

    private Context context;

    public AdapterLoanPass(Context context, List<LoanStateBean.ResultBean> data) {
        super(R.layout.item_loan_pass, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanStateBean.ResultBean item) {
        helper.setText(R.id.tv_title, item.bank_name);
        helper.setText(R.id.tv_loan_name, "申请人:" + item.name);
        helper.setText(R.id.tv_original, "来源:" + item.source);
        helper.setText(R.id.tv_phone, "手机号:" + item.mobile);
        // Rows are recycled, so both branches must set visibility, or a reused row could keep an
        // earlier item's ID. Type 1 shows the labelled ID number, and other types hide it with
        // GONE.
        TextView tv_id_card = helper.getView(R.id.tv_id_card);
        if (item.type == 1) {
            tv_id_card.setText("证件号:" + item.idcard);
            tv_id_card.setVisibility(View.VISIBLE);
        } else {
            tv_id_card.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_crate_time, "申请时间:" + item.create_time);
    }
}
