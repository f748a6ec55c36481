// Stand-in for the Sunmi inner printer library (com.sunmi.peripheral.printer): binding errors.
package com.sunmi.peripheral.printer;

public class InnerPrinterException extends Exception {
}
