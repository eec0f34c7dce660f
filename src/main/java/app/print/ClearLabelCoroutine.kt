package app.print

import registry.PrinterRegistry
import printer.PrintCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A missing printerId argument throws before any reply; an unknown id replies false on the main
 * dispatcher.
 */
internal suspend fun clearLabel(call: PrintCall) {
    // Required argument; its value is not used here.
    val printInfo = call.methodCall.argument<HashMap<String, Any?>>("printInfo")!!
    val printerId = call.methodCall.argument<String>("printerId")!!
    val printer   = PrinterRegistry.printers[printerId]
    if (printer == null) {
        withContext(Dispatchers.Main, DisableScanCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
        return
    }
    if (!printer.clearBuffer()) {
        withContext(Dispatchers.Main, DisableAutoConnectCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
        return
    }
    withContext(Dispatchers.Main, EnableScanCoroutine(call, null) as suspend CoroutineScope.() -> Unit)
}
