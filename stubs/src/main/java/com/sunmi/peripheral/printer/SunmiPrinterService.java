// Stand-in for the Sunmi inner printer library (com.sunmi.peripheral.printer): there is no printer here,
// so the service keeps the alignment and font size, writes the text it would print to the log
// (tag "SunmiPrinter") and reports each call as run.
package com.sunmi.peripheral.printer;

import android.os.RemoteException;
import android.util.Log;

public class SunmiPrinterService {
    private int alignment;
    private float fontSize = 24;

    SunmiPrinterService() {
    }

    public void setAlignment(int alignment, InnerResultCallbcak callback) throws RemoteException {
        this.alignment = alignment;
        callback.onRunResult(true);
    }

    public void setFontSize(float fontSize, InnerResultCallbcak callback) throws RemoteException {
        this.fontSize = fontSize;
        callback.onRunResult(true);
    }

    public void printText(String text, InnerResultCallbcak callback) throws RemoteException {
        Log.i("SunmiPrinter", "alignment " + alignment + ", font size " + fontSize + ":\n" + text);
        callback.onRunResult(true);
    }
}
