/*
 * Shows copywriting entries with a date, a description and a loaded image. Taps on a row's share
 * area go back to the owner through IDialogControl with that row's position, so the owner decides
 * which dialog to open and which item it concerns.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.manager.ImageLoaderManager;
import com.dortelor.quduixiang.model.SoftTextBean;
import com.dortelor.quduixiang.widget.RoundImageView;

import java.util.List;

public class CopyWriteAdapter extends BaseQuickAdapter<SoftTextBean.ResultBean, BaseViewHolder> {

    private Context mContext;

    /**
     * Overwritten by each convert call, so it holds only the share view of the row bound most
     * recently; clicks rely on the listener set on each row instead.
     */
    private RelativeLayout rlShare;

    private IDialogControl dialogControl;

    public CopyWriteAdapter(Context mContext, List<SoftTextBean.ResultBean> data, IDialogControl dialogControl) {
        super(R.layout.item_copy_write, data);
        this.mContext = mContext;
        this.dialogControl = dialogControl;
    }

    @Override
    protected void convert(BaseViewHolder helper, SoftTextBean.ResultBean item) {
        helper.setText(R.id.tv_date, item.create_time);
        helper.setText(R.id.tv_title, item.description);

        rlShare = helper.getView(R.id.rl_share);

        RoundImageView riImg = helper.getView(R.id.iv_image);

        ImageLoaderManager.LoadImage(mContext, item.img, riImg);


        // The position is captured when the row is bound and passed unchanged on click.
        rlShare.setOnClickListener(new MyListen(helper.getPosition()));
    }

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

    public interface IDialogControl {
        void onShowDialog(int position);
    }
}
