/*
 * Closes a registered printer connection after the delay passed as the call's timeout argument.
 * Failure and a missing connection each get their own coroutine, both given printerId. On success
 * the connection is removed from the shared registry map before the main-dispatcher coroutine
 * runs.
 */
package app.print

import registry.PrinterRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printer.PrintCall

internal suspend fun handlePrinterTimeout(call: PrintCall) {

    val printInfo = call.arguments.get("printInfo") as HashMap<String, Any?>
    val printerId = call.arguments.get("printerId") as String
    // The timeout may come as any Number; toInt truncates toward zero, so 2500.9 becomes 2500.
    val timeout = (call.arguments.get("timeout") as Number).toInt()

    val printers = PrinterRegistry.printers
    val printerConnection = printers[printerId]
    if(printerConnection != null) {
        val success = printerConnection.closeAfterDelay(timeout)
        if(!success) {
            withContext(Dispatchers.Main, SetLabelCoroutine(call, printerId, null) as suspend CoroutineScope.() -> Unit)
        }
        else {
            val endpoint = printerConnection.endpoint
            // The entry is removed by the connection's endpoint as key, not by printerId.
            printers.remove(endpoint)
            withContext(Dispatchers.Main, ResetTextCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
        }
    }
    else {
        withContext(Dispatchers.Main, SetTextCoroutine(call, printerId, null) as suspend CoroutineScope.() -> Unit)
    }
}
