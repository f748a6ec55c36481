/*
 * Lists exchange orders in item_order_pass rows and prints a receipt for one order on the device's
 * built-in printer through InnerPrinterManager. Tapping a row's print view stores that order in
 * orderToPrint and binds the service with innerPrinterCallback. Printing waits for onConnected,
 * which sets the layout, builds the receipt text and sends it with printText. When the print run
 * reports back, the service is unbound, and a dropped connection triggers a new bind.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.InnerResultCallbcak;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.model.OrderBean;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;

import java.util.List;

public class AdapterOrderPass extends BaseQuickAdapter<OrderBean.ResultBean, BaseViewHolder> {

    private TextView tvPrint;

    private Context context;

    private List<OrderBean.ResultBean> resultBeans;

    public AdapterOrderPass(Context context, List<OrderBean.ResultBean> data) {
        super(R.layout.item_order_pass, data);
        this.context = context;
        this.resultBeans = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderBean.ResultBean item) {
        helper.setText(R.id.tv_title, item.product_name);
        helper.setText(R.id.tv_order_num, "订单编号:" + item.order_sn);
        helper.setText(R.id.tv_jifen, "兑换积分:" + item.order_integral);
        helper.setText(R.id.tv_change_code, "兑换码:" + item.sn);
        helper.setText(R.id.tv_order_time, "提交时间:" + item.create_time);
        tvPrint = helper.getView(R.id.tv_print);
        tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time rather than captured at bind,
                // so the order fetched matches what the row shows now.
                int position = helper.getPosition();
                // Kept in a field because printing happens later in onConnected, which reads
                // orderToPrint; a second click before the service connects replaces it.
                orderToPrint = resultBeans.get(position);
                // The toast only reports whether the bind request was accepted; the printText
                // callback reports the print outcome later.
                if (bindPrint()) {
                    T.showShort(mContext, "打印服务绑定成功");
                } else {
                    T.showShort(mContext, "打印服务绑定失败");
                }
            }
        });
    }

    private OrderBean.ResultBean orderToPrint;

    /**
     * Holds the return value of the latest bindService call, which bindPrint also returns
     * directly.
     */
    private boolean result;

    /**
     * Binds the printer service with innerPrinterCallback and returns the manager's answer. An
     * InnerPrinterException is printed and turned into false, so callers get one boolean for both
     * kinds of failure.
     */
    private boolean bindPrint() {
        try {
            result = InnerPrinterManager.getInstance().bindService(mContext,
                    innerPrinterCallback);
            return result;
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 打印服务连接回调，连接后打印所选订单
     */
    InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        // Runs once the service is bound. Alignment and font size 24 are sent before the text so
        // that they apply to it, and their empty callbacks mean their results are ignored. A
        // RemoteException from any call skips the remaining calls and is only printed.
        @Override
        protected void onConnected(SunmiPrinterService service) {
            try {
                T.showShort(mContext, "开始打印");
                service.setAlignment(0, new InnerResultCallbcak() {
                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {

                    }

                    @Override
                    public void onReturnString(String value) throws RemoteException {

                    }

                    @Override
                    public void onRaiseException(int code, String msg) throws RemoteException {

                    }

                    @Override
                    public void onPrintResult(int code, String msg) throws RemoteException {

                    }
                });
                service.setFontSize(24, new InnerResultCallbcak() {
                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {

                    }

                    @Override
                    public void onReturnString(String value) throws RemoteException {

                    }

                    @Override
                    public void onRaiseException(int code, String msg) throws RemoteException {

                    }

                    @Override
                    public void onPrintResult(int code, String msg) throws RemoteException {

                    }
                });
                // The receipt is a single newline-separated string: a header and dashed rule, the
                // user's stored real name and mobile from SpUtils (empty if never saved), then the
                // product name, payment amount and serial number from orderToPrint, and finally a
                // blank signature area.
                String text = "示例积分兑换\n积分兑换交易凭证\n(持卡人存根)\n--------------------" +
                        "\n转让方:" + SpUtils.getInstance().getString("realname", "") +
                        "\n联系方式:" + SpUtils.getInstance().getString("mobile", "") +
                        "\n交易内容:\n" + orderToPrint.product_name +
                        "\n支付金额:" + orderToPrint.order_money +
                        "\n受让方:示例公司" +
                        "\n交易流水号:" + orderToPrint.order_sn +
                        "\n--------------------" +
                        "\n签名：\n                              \n说明:\n";
                // Only this callback reports back to the user, and each of its four hooks shows a
                // toast.
                service.printText(text, new InnerResultCallbcak() {
                    // When the print run completes, this shows the success toast and unbinds, so
                    // the next click starts a fresh binding.
                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {
                        T.showShort(mContext, "打印成功");
                        releaseService();
                    }

                    @Override
                    public void onReturnString(String value) throws RemoteException {
                        T.showShort(mContext, value);
                    }

                    @Override
                    public void onRaiseException(int code, String msg) throws RemoteException {
                        T.showShort(mContext, code + msg);
                    }

                    @Override
                    public void onPrintResult(int code, String msg) throws RemoteException {
                        T.showShort(mContext, code + msg);
                    }
                });

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onDisconnected() {
            // Binding again with the same callback means onConnected runs on reconnect and prints
            // orderToPrint again.
            bindPrint();
        }
    };

    /**
     * Unbinds innerPrinterCallback. An InnerPrinterException is only printed, so the caller
     * carries on either way.
     */
    private void releaseService() {
        try {
            InnerPrinterManager.getInstance().unBindService(mContext, innerPrinterCallback);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }
}
