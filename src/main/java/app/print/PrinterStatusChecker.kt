/*
 * Checks a registered printer by sending it a form feed and treating the boolean result as its
 * status. The outcome is reported on the main dispatcher by one of two coroutines, and a third
 * runs when the id has no connection in PrinterRegistry.
 */
package app.print

import registry.PrinterRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printer.PrintCall

internal suspend fun checkPrinterStatus(call: PrintCall) {

    val printInfo = call.arguments.get("printInfo") as HashMap<String, Any?>
    val printerId = call.arguments.get("printerId") as String

    val printerConnection = PrinterRegistry.printers[printerId]

    if(printerConnection != null) {
        val success = printerConnection.formFeed()
        if(!success) {
            withContext(Dispatchers.Main, DisableNetCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
        }
        else {
            withContext(Dispatchers.Main, EnableNetCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
        }
    }
    else {
        withContext(Dispatchers.Main, DisableUsbCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
    }
}
