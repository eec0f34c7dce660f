package app.print

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printer.PrintCall
import registry.PrinterRegistry

suspend fun printerStatusJob(call: PrintCall) {
    val printInfo = call.arguments["printInfo"] as HashMap<*, *>
    val printerId = call.arguments["printerId"] as String

    // Only printers already in the registry are used. An unknown id replies false at once.
    val connection = PrinterRegistry.printers[printerId]
    if (connection != null) {
        val status = connection.setTearOff()
        // A false result from setTearOff replies false too.
        if (status) {
            withContext(Dispatchers.Main, EnableScanCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
        } else {
            withContext(Dispatchers.Main, DisableAutoConnectCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
        }
    } else {
        withContext(Dispatchers.Main, DisableDebugCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
    }
}
