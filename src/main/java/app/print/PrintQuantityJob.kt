package app.print

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printer.PrintCall
import printer.PrinterRegistry

suspend fun printQuantityJob(call: PrintCall) {
    val printInfo = call.arguments["printInfo"] as HashMap<*, *>
    val printerId = call.arguments["printerId"] as String
    val quantity = (call.arguments["quantity"] as Number).toInt()
    // Both counts are passed to printCopies as given, with zero or negative values not checked
    // here.
    val copy = (call.arguments["copy"] as Number).toInt()

    val connection = PrinterRegistry.connections[printerId]
    if (connection != null) {
        val status = connection.printCopies(quantity, copy)
        // False selects retry. The fallback is reached only when no connection exists.
        if (status) {
            withContext(Dispatchers.Main) { printQuantityWait(call) }
        } else {
            withContext(Dispatchers.Main) { printQuantityRetry(call) }
        }
    } else {
        withContext(Dispatchers.Main) { printQuantityFallback(call) }
    }
}
