/*
 * Reads the printer id, file path and Brother file name from the call, finds the matching
 * connection in PrinterRegistry and retries the send through stageAndSendFileAlt. It then switches
 * to the main dispatcher and runs one of three coroutines with the call: one on failure, one on
 * success, and one when no connection is registered.
 */
package app.print

import registry.PrinterRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printer.PrintCall

internal suspend fun retryPrintFile(call: PrintCall) {

    // A missing or mistyped argument makes one of these casts throw, which ends the function
    // before any printer is touched.
    val printInfo = call.arguments.get("printInfo") as HashMap<String, Any?>
    val printerId = call.arguments.get("printerId") as String
    val filePath = call.arguments.get("filePath") as String
    val brotherFileName = call.arguments.get("brotherFileName") as String

    val printerConnection = PrinterRegistry.printers[printerId]
    if(printerConnection != null) {
        val success = printerConnection.stageAndSendFileAlt(filePath, brotherFileName)
        if(!success) {
            withContext(Dispatchers.Main, DisableDebugCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
        } else {
            withContext(Dispatchers.Main, EnablePrintCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
        }
    } else {
        withContext(Dispatchers.Main, DisablePrintCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
    }
}
