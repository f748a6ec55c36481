/*
 * Shows saved addresses from AddressBean in item_address rows with a labelled name, phone and
 * postcode. Each row has two buttons that copy the phone number or the address to the system
 * clipboard and confirm with a long toast.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean.ResultBean, BaseViewHolder> {

    private TextView tv_copy_phone;
    private TextView tv_copy_address;


    private Context contxt;

    public AddressAdapter(Context context, List<AddressBean.ResultBean> data) {
        super(R.layout.item_address, data);
        this.contxt = context;

    }

    /**
     * The item is final so the click listeners can capture it. Each bind installs new listeners,
     * so a recycled row copies the item it is showing now.
     */
    @Override
    protected void convert(BaseViewHolder helper, final AddressBean.ResultBean item) {
        helper.setText(R.id.tv_name, "姓名:" + item.name);
        helper.setText(R.id.tv_address, item.address);
        helper.setText(R.id.tv_phone, "电话:" + item.mobile);
        helper.setText(R.id.tv_code, "邮编:" + item.zipcode);
        tv_copy_phone = helper.getView(R.id.tv_copy_phone);
        tv_copy_phone.setOnClickListener(new View.OnClickListener() {
            // Uses the android.text ClipboardManager, whose setText replaces the clipboard
            // contents with plain text.
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) contxt.getSystemService(Context
                        .CLIPBOARD_SERVICE);
                // 将内容放到系统剪贴板里。
                cm.setText(item.mobile);
                Toast.makeText(mContext, "电话复制成功", Toast.LENGTH_LONG).show();
            }
        });
        tv_copy_address = helper.getView(R.id.tv_copy_address);
        tv_copy_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) contxt.getSystemService(Context
                        .CLIPBOARD_SERVICE);
                // Only the address string is copied, without the name or postcode shown beside it.
                cm.setText(item.address);
                Toast.makeText(mContext, "地址复制成功", Toast.LENGTH_LONG).show();
            }
        });

    }
}
