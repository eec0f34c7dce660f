/*
 * Routes Flutter calls on the "printer" method channel to suspend handlers that drive printer
 * connections. onAttachedToEngine has to run before any call, because it keeps the application
 * context and registers this object as the channel's handler. onMethodCall picks a handler by
 * method name, wraps the MethodCall and its Result in a PrintCall, and launches the handler on
 * scope; the handler answers through that PrintCall. connect adds a printer that connects to
 * PrinterRegistry under its endpoint, and that endpoint is the key later calls pass as printerId.
 */
package app.print

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import printer.PrintCall
import registry.PrinterRegistry

/**
 * Takes the printer calls of the Flutter side. Each handler runs off the main thread, since it does
 * blocking printer I/O, and ends in one reply on the main thread.
 */
class PrinterPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var context: Context
    private var channel: MethodChannel? = null
    /**
     * SupervisorJob keeps one failing handler from cancelling the whole scope, so later calls can
     * still launch on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, "printer").also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // This only stops new calls; handlers already launched on scope keep running and still
        // reply.
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // The else branch returns from onMethodCall with notImplemented before anything is
        // launched, so unknown names never reach the scope.
        val handler: suspend (PrintCall) -> Unit = when (call.method) {
            "connect" -> this::connect
            "clearLabel" -> ::clearLabel
            "downloadFile" -> ::downloadFile
            "printDelayJob" -> ::printDelayJob
            "retryPrintFile" -> ::retryPrintFile
            "sendPrintFile" -> ::sendPrintFile
            "printQuantityJob" -> ::printQuantityJob
            "printTextJob" -> ::printTextJob
            "printerScanJob" -> ::printerScanJob
            "checkPrinterStatus" -> ::checkPrinterStatus
            "printerStatusJob" -> ::printerStatusJob
            "handlePrinterTimeout" -> ::handlePrinterTimeout
            "sendCommand" -> ::sendCommand
            "sendRawData" -> ::sendRawData
            else -> return result.notImplemented()
        }
        scope.launch {
            try {
                handler(PrintCall(call, result))
            } catch (e: Exception) {
                // A missing or mistyped argument ends the call with an error reply.
                withContext(Dispatchers.Main) { result.error("printer", e.toString(), null) }
            }
        }
    }

    /**
     * Connects the printer that printerId names ("host:port" for a network printer, the USB
     * printer's vendor id otherwise) and registers it under its endpoint when that works.
     */
    private suspend fun connect(call: PrintCall) {
        val printerId = call.arguments["printerId"] as String
        // A colon picks the network client, and only the last colon splits, so an id "a:b:9100"
        // gives host "a:b" and port "9100".
        val printer: PrinterConnection = if (printerId.contains(':')) {
            ThinBtClient(context, printerId.substringBeforeLast(':'), printerId.substringAfterLast(':'))
        } else {
            // Its driver is an Activity, which can only be made on a thread with a looper.
            withContext(Dispatchers.Main) { BrotherUsbPrinter(context) }
        }
        val connected = withContext(Dispatchers.IO, RunPrintJobCoroutine(printer, null) as suspend CoroutineScope.() -> Boolean)
        // A failed connection is dropped rather than stored, and a success replaces any entry
        // already under the same endpoint.
        if (connected) PrinterRegistry.printers[printer.endpoint] = printer
        withContext(Dispatchers.Main) { call.state.set(connected) }
    }
}
