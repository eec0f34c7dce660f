/*
 * Sends a file for a download call. It reads printInfo, printerId, filePath and brotherFileName; a
 * missing argument throws before anything else happens. It then looks the printer up in
 * PrinterRegistry and passes the file to sendFileDirect. Each outcome (unknown id, failed send,
 * success) switches to Dispatchers.Main and runs its own coroutine with the call.
 */
package app.print

import registry.PrinterRegistry
import printer.PrintCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadFile(call: PrintCall) {
    // Required argument; its value is not used here.
    val printInfo       = call.methodCall.argument<HashMap<String, Any?>>("printInfo")!!
    val printerId       = call.methodCall.argument<String>("printerId")!!
    val filePath        = call.methodCall.argument<String>("filePath")!!
    val brotherFileName = call.methodCall.argument<String>("brotherFileName")!!
    val printer         = PrinterRegistry.printers[printerId]
    if (printer == null) {
        withContext(Dispatchers.Main, DisableWifiCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
        return
    }
    if (!printer.sendFileDirect(filePath, brotherFileName)) {
        withContext(Dispatchers.Main, ClearFlagTaskA(call, null) as suspend CoroutineScope.() -> Unit)
        return
    }
    withContext(Dispatchers.Main, EnableWifiCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
}
