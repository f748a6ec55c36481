/*
 * Fills list rows from SoftTextBean.ResultBean items with a title, date, share count and a
 * RoundImageView loaded through ImageLoaderManager. Tapping a row opens WebSoftActivity with the
 * item's url, title and description. Tapping the row's share area only passes the row position to
 * the IDialogControl given to the constructor, and the host shows the dialog.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.manager.ImageLoaderManager;
import com.dortelor.quduixiang.model.SoftTextBean;
import com.dortelor.quduixiang.ui.activity.WebSoftActivity;
import com.dortelor.quduixiang.widget.RoundImageView;

import java.util.List;

public class SoftTextAdapter extends BaseQuickAdapter<SoftTextBean.ResultBean,BaseViewHolder> {


    private Context mContext;
    public interface IDialogControl{
        void onShowDialog(int position);
    }

    /**
     * Must not be null: MyListen.onClick calls it without a check.
     */
    private IDialogControl dialogControl;

    @Override
    protected void convert(BaseViewHolder holder, final SoftTextBean.ResultBean item) {
        holder.setText(R.id.tv_title_soft_text,item.title);
        holder.setText(R.id.tv_date,item.create_time);
        holder.setText(R.id.tv_share_num,""+item.share_num);

        RoundImageView iv = (RoundImageView) holder.getView(R.id.iv_image);
        ImageLoaderManager.LoadImage(mContext,item.img,iv);
        // Reassigned on every bind, so the public field always points to the share view of the row
        // bound most recently, which need not be any particular row on screen.
        llShare = (LinearLayout) holder.getView(R.id.ll_share);
        // The position is fixed when the row is bound, so if items move without a rebind, the
        // callback gets the old index.
        llShare.setOnClickListener(new MyListen(holder.getPosition()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, WebSoftActivity.class);
                intent.putExtra("url",item.url);
                intent.putExtra("title",item.title);
                intent.putExtra("des",item.description);
                mContext.startActivity(intent);

            }
        });
    }
    public LinearLayout llShare;

    private class MyListen implements View.OnClickListener {
        int position;

        public MyListen(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            dialogControl.onShowDialog(position);
        }
    }
    public SoftTextAdapter(Context context,List<SoftTextBean.ResultBean> list,IDialogControl dialogControl) {
        super(R.layout.item_soft_text, list);
        this.mContext = context;
        this.dialogControl = dialogControl;

    }
}
