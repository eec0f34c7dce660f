/*
 * Runs one delay-status request: it reads the printer id and delay from the call's arguments,
 * looks up the connection in PrinterRegistry, reads its status, and then, on the main dispatcher,
 * runs one of three coroutines chosen by the status or by a missing printer.
 */
package app.print

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printer.PrintCall
import registry.PrinterRegistry

suspend fun printDelayJob(call: PrintCall) {
    val printInfo = call.arguments["printInfo"] as HashMap<*, *>
    val printerId = call.arguments["printerId"] as String
    // Any Number is accepted, and toInt drops the fraction, so 1500.7 becomes 1500.
    val delayMillis = (call.arguments["delayMillis"] as Number).toInt()

    // An unknown printerId gives null and goes straight to DisableNetCoroutine.
    val connection = PrinterRegistry.printers[printerId]
    if (connection != null) {
        val lastState = connection.readStatus(delayMillis)
        // An empty status or "-1" replies an empty string. Any other value is the reply.
        if (lastState.isEmpty() || lastState == "-1") {
            // withContext suspends this job until the coroutine finishes on the main dispatcher.
            withContext(Dispatchers.Main, ResetTextCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
        } else {
            withContext(Dispatchers.Main, SetTextCoroutine(call, lastState, null) as suspend CoroutineScope.() -> Unit)
        }
    } else {
        withContext(Dispatchers.Main, DisableNetCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
    }
}
