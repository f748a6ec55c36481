/*
 * Fills product cards from ProBean list items: advantage, start value, time, name and a per-万 rate
 * chosen by the stored role, plus an optional member/agent price line. The host gives a points
 * figure through setString and turns the price line on with setShow, which rebinds every row;
 * setString has to come first because convert parses points while the line is shown. Tapping the
 * change button opens ProDetailActivity directly, or for self-service items first shows
 * ChooseTypeDialog to choose between ProDetailActivity and AutoActivity.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.dialog.ChooseTypeDialog;
import com.dortelor.quduixiang.model.ProBean;
import com.dortelor.quduixiang.ui.activity.AutoActivity;
import com.dortelor.quduixiang.ui.activity.ProDetailActivity;
import com.dortelor.quduixiang.util.SpUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class RedoomAdapter extends BaseQuickAdapter<ProBean.ResultBean.listBean,BaseViewHolder> {

    private Context mContext;
    /**
     * Public, but only setShow also refreshes the list; writing the field directly changes nothing
     * until rows happen to be rebound.
     */
    public boolean isShow = false;
    /**
     * Null until setString is called, and read only while isShow is true.
     */
    private String points;
    public  RedoomAdapter(Context context, List<ProBean.ResultBean.listBean> list){
        super(R.layout.item_jifen,list);
        this.mContext =context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ProBean.ResultBean.listBean item) {
        holder.setText(R.id.tv_youshi,item.advantage);
        holder.setText(R.id.tv_qiduidanwei,"" +item.start);
        holder.setText(R.id.tv_dhcs,item.time);
        // Any stored role other than "1" is treated as agent, and a missing value counts as "1".
        // The value is captured as final, so the click handlers below use the role read when the
        // row was bound, not when it is tapped.
        final String role = SpUtils.getInstance().getString("role","1");
        if(role.equals("1")){
            holder.setText(R.id.tv_jfjz,item.user_rate+"元/万");
        }else{
            holder.setText(R.id.tv_jfjz,item.agent_rate+"元/万");
        }

        holder.setText(R.id.tv_title,item.name);
        final TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        if(isShow){
            tv_price.setVisibility(View.VISIBLE);

            // points is divided by 10000 because the rates are quoted per 万. For example, points "25000"
            // and user_rate "8" give 2.5 × 8 = 20. setString must have been called with a number,
            // and both rates must parse as doubles, or this bind throws.
            double tenThousands = Double.parseDouble(points)/10000;
            double memberPrice = Double.parseDouble(item.user_rate)* tenThousands;
            double agentPrice = Double.parseDouble(item.agent_rate)* tenThousands;

            // Uses the default locale and keeps at most two decimals, so a memberPrice of 20.456
            // shows as "20.46" and 20.0 shows as "20".
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(2);

            tv_price.setText("会员价:" + nf.format(memberPrice)+"  代理价:"+nf.format(agentPrice) );

        }else{
            tv_price.setVisibility(View.GONE);
        }

        TextView tv = (TextView) holder.getView(R.id.tv_change);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an is_self_service of exactly 1 offers the choice dialog; every other value
                // goes straight to the detail screen.
                if(item.is_self_service == 1){
                    final ChooseTypeDialog chooseTypeDialog = new ChooseTypeDialog(mContext, R.style.CustomLoadingDialog);
                    chooseTypeDialog.show();
                    // The listeners go on the dialog's tvManual and tvAuto views after show(), and
                    // each one dismisses the dialog before starting its activity.
                    chooseTypeDialog.tvManual.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chooseTypeDialog.dismiss();
                            // Sends the same extras as the direct branch further down, with
                            // "danjia" set to the rate that matches the role, so a change to one
                            // branch needs the same change in the other.
                            Intent intent = new Intent();
                            intent.putExtra("category_id",item.category_id+"");
                            intent.putExtra("content",item.content);
                            intent.putExtra("content_url",item.content_url);
                            intent.putExtra("is_pic",item.is_pic);
                            intent.putExtra("is_real",item.is_real);
                            intent.putExtra("pic_url",item.pic_url);
                            intent.putExtra("is_auto",item.is_auto);
                            intent.putExtra("is_recommend",item.is_recommend);
                            intent.putExtra("clues",item.clues);
                            intent.putExtra("proname",item.name);
                            if(role.equals("1")){
                                intent.putExtra("danjia",item.user_rate);
                            }else{
                                intent.putExtra("danjia",item.agent_rate);
                            }

                            intent.setClass(mContext,ProDetailActivity.class);
                            mContext.startActivity(intent);

                        }
                    });
                    chooseTypeDialog.tvAuto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chooseTypeDialog.dismiss();
                            // The "date" extra is always sent as an empty list on this path, and
                            // "type" is always "add".
                            ArrayList<String> list =  new ArrayList<>();
                            Intent intent = new Intent();
                            intent.setClass(mContext, AutoActivity.class);
                            intent.putExtra("type","add");
                            intent.putExtra("category_id",item.category_id+"");
                            intent.putStringArrayListExtra("tab", (ArrayList<String>) item.service_tab);
                            intent.putStringArrayListExtra("date",list);
                            mContext.startActivity(intent);
                        }
                    });


                }else{
                    Intent intent = new Intent();
                    intent.putExtra("category_id",item.category_id+"");
                    intent.putExtra("content",item.content);
                    intent.putExtra("content_url",item.content_url);
                    intent.putExtra("is_pic",item.is_pic);
                    intent.putExtra("is_real",item.is_real);
                    intent.putExtra("pic_url",item.pic_url);
                    intent.putExtra("is_auto",item.is_auto);
                    intent.putExtra("is_recommend",item.is_recommend);
                    intent.putExtra("clues",item.clues);
                    intent.putExtra("proname",item.name);
                    if(role.equals("1")){
                        intent.putExtra("danjia",item.user_rate);
                    }else{
                        intent.putExtra("danjia",item.agent_rate);
                    }

                    intent.setClass(mContext,ProDetailActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * Stores the value without notifying, so a new figure appears only on the next bind, for
     * example after setShow.
     */
    public void setString(String points){
        this.points = points;
    }

    /**
     * Rebinds all rows so that every price line appears or hides together.
     */
    public void setShow(boolean isShow){
        this.isShow = isShow;
        notifyDataSetChanged();
    }
}
