/*
 * Sends a file to a registered printer by calling stageAndSendFile with the path and Brother file
 * name taken from the call. The boolean result picks a coroutine that runs on the main dispatcher,
 * and a third coroutine handles an id with no registered connection.
 */
package app.print

import registry.PrinterRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printer.PrintCall

internal suspend fun sendPrintFile(call: PrintCall) {

    val printInfo = call.arguments.get("printInfo") as HashMap<String, Any?>
    val printerId = call.arguments.get("printerId") as String
    val filePath = call.arguments.get("filePath") as String
    val brotherFileName = call.arguments.get("brotherFileName") as String

    val printerConnection = PrinterRegistry.printers[printerId]

    if(printerConnection != null) {
        val success = printerConnection.stageAndSendFile(filePath, brotherFileName)
        if(!success) {
            withContext(Dispatchers.Main, DisableNetworkCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
        }
        else {
            withContext(Dispatchers.Main, EnableBluetoothCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
        }
    }
    else {
        // Reached when no connection is registered under printerId, so no send is attempted.
        withContext(Dispatchers.Main, DisableBluetoothCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
    }
}
