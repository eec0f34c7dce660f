/*
 * Passes the call's command string to the registered printer's sendText, and a missing argument
 * throws first. An unknown printerId, a false result and success each run a different coroutine
 * with the call on Dispatchers.Main.
 */
package app.print

import registry.PrinterRegistry
import printer.PrintCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sendCommand(call: PrintCall) {
    // Required argument; its value is not used here.
    val printInfo = call.methodCall.argument<HashMap<String, Any?>>("printInfo")!!
    val printerId = call.methodCall.argument<String>("printerId")!!
    val command   = call.methodCall.argument<String>("command")!!
    val printer   = PrinterRegistry.printers[printerId]
    if (printer == null) {
        withContext(Dispatchers.Main, ClearFlagTaskB(call, null) as suspend CoroutineScope.() -> Unit)
        return
    }
    if (!printer.sendText(command)) {
        withContext(Dispatchers.Main, ClearFlagTaskC(call, null) as suspend CoroutineScope.() -> Unit)
        return
    }
    withContext(Dispatchers.Main, SetFlagTaskB(call, null) as suspend CoroutineScope.() -> Unit)
}
