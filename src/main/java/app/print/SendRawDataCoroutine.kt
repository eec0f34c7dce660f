/*
 * Forwards the call's raw bytes to the registered printer's sendBytes, and a missing argument
 * throws first. An unknown printerId, a false result and success each run their own coroutine with
 * the call on Dispatchers.Main.
 */
package app.print

import registry.PrinterRegistry
import printer.PrintCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sendRawData(call: PrintCall) {
    // Required argument; its value is not used here.
    val printInfo  = call.methodCall.argument<HashMap<String, Any?>>("printInfo")!!
    val printerId  = call.methodCall.argument<String>("printerId")!!
    val data       = call.methodCall.argument<ByteArray>("data")!!
    val printer    = PrinterRegistry.printers[printerId]
    if (printer == null) {
        withContext(Dispatchers.Main, ClearFlagTaskD(call, null) as suspend CoroutineScope.() -> Unit)
        return
    }
    if (!printer.sendBytes(data)) {
        withContext(Dispatchers.Main, ClearFlagTaskE(call, null) as suspend CoroutineScope.() -> Unit)
        return
    }
    withContext(Dispatchers.Main, SetFlagTaskD(call, null) as suspend CoroutineScope.() -> Unit)
}
