// Stand-in for the Sunmi inner printer library (com.sunmi.peripheral.printer): binding always succeeds
// and connects the callback to a stand-in printer service on the main looper.
package com.sunmi.peripheral.printer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class InnerPrinterManager {
    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();
    private final List<InnerPrinterCallback> bound = new ArrayList<>();

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, final InnerPrinterCallback callback) throws InnerPrinterException {
        bound.add(callback);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // an unbind that came first cancels the connection
                if (bound.contains(callback)) {
                    callback.onConnected(new SunmiPrinterService());
                }
            }
        });
        return true;
    }

    public void unBindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        bound.remove(callback);
    }
}
