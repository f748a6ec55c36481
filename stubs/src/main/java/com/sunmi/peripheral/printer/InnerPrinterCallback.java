// Stand-in for the Sunmi inner printer library (com.sunmi.peripheral.printer): told when the printer
// service connects or drops.
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {
    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}
