/*
 * Runs a copy-printing request: it reads the printer id, quantity and copy count from the call,
 * looks up the connection in PrinterRegistry and calls printCopies, then on the main dispatcher
 * runs SetFlagTaskF on success, ClearFlagTaskF on failure, or ClearFlagTaskV when the printer is
 * unknown.
 */
package app.print

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printer.PrintCall
import registry.PrinterRegistry

suspend fun printQuantityJob(call: PrintCall) {
    val printInfo = call.arguments["printInfo"] as HashMap<*, *>
    val printerId = call.arguments["printerId"] as String
    // A missing or non-numeric argument makes the cast throw before any printer is touched.
    val quantity = (call.arguments["quantity"] as Number).toInt()
    val copy = (call.arguments["copy"] as Number).toInt()

    val connection = PrinterRegistry.printers[printerId]
    if (connection != null) {
        // Both counts go through without a range check, so zero or negative values reach
        // printCopies.
        val status = connection.printCopies(quantity, copy)
        // A failed print replies false, as an unknown printerId does.
        if (status) {
            withContext(Dispatchers.Main, SetFlagTaskF(call, null) as suspend CoroutineScope.() -> Unit)
        } else {
            withContext(Dispatchers.Main, ClearFlagTaskF(call, null) as suspend CoroutineScope.() -> Unit)
        }
    } else {
        withContext(Dispatchers.Main, ClearFlagTaskV(call, null) as suspend CoroutineScope.() -> Unit)
    }
}
