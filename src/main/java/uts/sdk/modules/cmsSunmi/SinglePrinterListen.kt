/*
 * Adapts a Kotlin function to the printer SDK's listener. The default-printer event logs and then
 * passes the printer to callback.
 */
package uts.sdk.modules.cmsSunmi

import com.sunmi.printerx.PrinterSdk
import io.dcloud.uts.console

open class SinglePrinterListen(callback: (PrinterSdk.Printer) -> Unit): PrinterSdk.PrinterListen {

  var callback: (PrinterSdk.Printer) -> Unit = callback;

  override fun onDefPrinter(printer: PrinterSdk.Printer) {
    console.log("uts onDefPrinter");
    callback(printer);
  }
  
  /**
   * The printer list is received but only logged.
   */
  override fun onPrinters(printers: List<PrinterSdk.Printer>) {
    console.log("uts onPrinters");
  }
}
