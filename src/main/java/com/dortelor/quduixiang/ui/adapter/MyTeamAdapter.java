/*
 * Lists team members with team count, monthly personal and team amounts, join time, name, role and
 * avatar, each row with a foldable detail section and a call button. Tapping the call icon shows a
 * confirm dialog with the member's mobile number. Confirming asks for the CALL_PHONE permission
 * through Acp; once it is granted the dialer opens with that number filled in, and a denial shows
 * a toast. Fold state is kept only in each row's views, not in the data, so it is lost when a row
 * is rebound.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.dialog.CommonDialog;
import com.dortelor.quduixiang.manager.ImageLoaderManager;
import com.dortelor.quduixiang.model.TeamBean;
import com.dortelor.quduixiang.widget.RoundImageView;

import java.util.List;

public class MyTeamAdapter extends BaseQuickAdapter<TeamBean.ResultBean.MyTeamBean, BaseViewHolder> {

    private Context mContxt;


    public MyTeamAdapter(Context mContxt, List<TeamBean.ResultBean.MyTeamBean> data) {
        super(R.layout.item_my_team, data);
        this.mContxt = mContxt;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeamBean.ResultBean.MyTeamBean item) {
        helper.setText(R.id.tv_team_num, item.team_count);
        helper.setText(R.id.tv_team_geren, item.month_self_money);
        helper.setText(R.id.tv_team_all, item.month_team_money);
        helper.setText(R.id.tv_join_time, "加入时间:" + item.reg_time);
        helper.setText(R.id.tv_real_name, item.realname);
        helper.setText(R.id.tv_shenfen, item.role_name);

        LinearLayout llDetail = helper.getView(R.id.ll_team_detail);
        final LinearLayout llContent = helper.getView(R.id.ll_team_content);
        RoundImageView riImg = helper.getView(R.id.iv_photo);
        ImageView ivCall = helper.getView(R.id.iv_call);
        ImageLoaderManager.LoadImage(mContext, item.avatar, riImg);
        // A reused row starts with its detail section folded, as a new one does.
        llContent.setVisibility(View.GONE);
        // The listener captures this row's item, so the dialog shows the number of the member
        // currently bound.
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDialog(item.mobile);
            }
        });

        llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap alternates this row's detail section between hidden and shown.
                if (llContent.getVisibility() == View.VISIBLE) {
                    llContent.setVisibility(View.GONE);
                } else {
                    llContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds and shows a confirm dialog whose message is the number. Only the positive button goes
     * on to callPhone, and both buttons dismiss the dialog first.
     */
    private void initDialog(final String mobile) {
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setMessage(mobile).setTitle("联系方式").setPositive("确定").setNegtive("取消").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                callPhone(mobile);
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * A public entry that only forwards to the permission request, so outside callers also pass
     * through the CALL_PHONE check.
     */
    public void callPhone(String mobile) {
        perMession(mobile);
    }


    private void perMession(final String phoneNum) {
        // The denial message that Acp shows comes from the requstPerminssions string resource.
        Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).setDeniedMessage(mContxt.getString(R.string.requstPerminssions)).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNum));
                        mContxt.startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Shown when CALL_PHONE is refused; no dialer opens then.
                        Toast.makeText(mContext, "需要拨打电话权限才可以拨打电话", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
