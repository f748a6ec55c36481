/*
 * A RecyclerView adapter that fills five text columns per row from ProDetailBean.ResultBean:
 * integral, name, time, user_rate and agent_rate. Each of the three list setters swaps in a new
 * list and picks a mode. While a HideOrShowCallBack is registered, binding in open mode calls
 * hide() and binding in hide mode calls open(), and neither fills the row; real mode, or no
 * callback at all, fills the columns normally.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.ProDetailBean;

import java.util.List;

public class sheetAdapter3 extends RecyclerView.Adapter{
    private Context context;
    private List<ProDetailBean.ResultBean> list;
    /**
     * After any setter at most one of isOpen and isHide is true, and both false means real mode.
     */
    private boolean isOpen;
    private boolean isHide;
    private HideOrShowCallBack hideOrShowCallBack;

    public sheetAdapter3(Context  context){
        this.context = context;
    }

    public sheetAdapter3(Context  context,List<ProDetailBean.ResultBean> list){
        this.context = context;
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sheet_item_layout2,parent,false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        public final View mView;
        public final TextView tv_sheetRow1;
        public final TextView tv_sheetRow2;
        public final TextView tv_sheetRow3;
        public final TextView tv_sheetRow4;
        public final TextView tv_sheetRow5;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_sheetRow1 = (TextView) view.findViewById(R.id.tv_sheetRow1);
            tv_sheetRow2 = (TextView) view.findViewById(R.id.tv_sheetRow2);
            tv_sheetRow3 = (TextView) view.findViewById(R.id.tv_sheetRow3);
            tv_sheetRow4 = (TextView) view.findViewById(R.id.tv_sheetRow4);
            tv_sheetRow5 = (TextView) view.findViewById(R.id.tv_sheetRow5);
        }

        public TextView getTv_sheetRow1() {
            return tv_sheetRow1;
        }
        public TextView getTv_sheetRow2() {
            return tv_sheetRow2;
        }

        public TextView getTv_sheetRow3() {
            return tv_sheetRow3;
        }
        public TextView getTv_sheetRow4() {
            return tv_sheetRow4;
        }
        public TextView getTv_sheetRow5() {
            return tv_sheetRow5;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        // With no callback registered, both flags are ignored and every row is filled.
        if (hideOrShowCallBack != null){
            // Returns before any setText, so rows bound in this mode keep their earlier text. The
            // callback runs once for each row bound, so three rows bound mean three hide() calls.
            if (isOpen){
                hideOrShowCallBack.hide();
                return;
            }
            if (isHide){
                hideOrShowCallBack.open();
                return;
            }
        }
        viewholder.getTv_sheetRow1().setText(list.get(position).integral);
        viewholder.getTv_sheetRow2().setText(list.get(position).name);
        viewholder.getTv_sheetRow3().setText(list.get(position).time);
        viewholder.getTv_sheetRow4().setText(list.get(position).user_rate);
        viewholder.getTv_sheetRow5().setText(list.get(position).agent_rate);
    }
    @Override
    public int getItemCount() {
        // the context-only constructor leaves the list unset
        return list == null ? 0 : list.size();
    }



    /**
     * The flags are set after the notify call, but rows rebind on RecyclerView's next layout pass,
     * which reads them then, so this mode still applies.
     */
    public void setHideList(List<ProDetailBean.ResultBean> list){
        this.list = list;
        notifyDataSetChanged();
        isHide = true;
        isOpen = false;
    }

    public void setOpenList(List<ProDetailBean.ResultBean> list){
        this.list = list;
        isOpen = true;
        isHide = false;
        notifyDataSetChanged();
    }

    public void setRealList(List<ProDetailBean.ResultBean> list){
        this.list = list;
        notifyDataSetChanged();
        isHide = false;
        isOpen = false;
    }

    /**
     * Empties the list object that was handed in, because the setters keep the caller's reference
     * rather than a copy, so the caller's list is emptied too.
     */
    public void clearData(){
        if (list != null){
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Passing null turns off the open and hide modes and brings back normal filling.
     */
    public void setHideOrShowCallBack(HideOrShowCallBack  hideOrShowCallBack){
        this.hideOrShowCallBack = hideOrShowCallBack;
    }

    public interface HideOrShowCallBack{
        void hide();
        void open();
    }
}
