package app.print

import android.bluetooth.BluetoothAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printer.PrintCall
import printer.StatusMapper

suspend fun printerScanJob(call: PrintCall) {
    val printInfo = call.arguments["printInfo"] as HashMap<*, *>
    val printerId = call.arguments["printerId"] as String
    // Each entry must be a String, because the filter below casts every model. An empty list
    // matches no device.
    val printerModels = call.arguments["models"] as List<*>

    val pairedDevices = BluetoothAdapter.getDefaultAdapter().bondedDevices
    // Keep only paired devices whose name contains one of the requested models; a device whose
    // name is not known yet is left out.
    val devices = pairedDevices.filter { device ->
        printerModels.any { model -> device.name?.contains(model as String) == true }
    }

    val deviceInfos = devices.map { StatusMapper.fromDevice(it) }

    // The response is delivered on the main thread.
    withContext(Dispatchers.Main, SetItemsCoroutine(call, ArrayList(deviceInfos), null) as suspend CoroutineScope.() -> Unit)
}
