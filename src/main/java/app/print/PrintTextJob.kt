/*
 * Prints one text item: it reads the position, font size string, rotation, scale factors and
 * content from the call, looks up the connection in PrinterRegistry and calls printText. Then on
 * the main dispatcher it runs SetFlagTaskX if that returns true, ClearFlagTaskW if it returns
 * false, or ClearFlagTaskZ when printerId is not registered.
 */
package app.print

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printer.PrintCall
import registry.PrinterRegistry

suspend fun printTextJob(call: PrintCall) {
    val printInfo = call.arguments["printInfo"] as HashMap<*, *>
    val printerId = call.arguments["printerId"] as String

    val content = call.arguments["content"] as String
    val x = (call.arguments["x"] as Number).toInt()
    val y = (call.arguments["y"] as Number).toInt()
    // The size is kept as a string and passed on unchanged.
    val size = call.arguments["size"] as String
    val rotation = (call.arguments["rotation"] as Number).toInt()
    // Numbers with a fraction are truncated, so a factor of 2.9 is sent as 2.
    val xMultiplication = (call.arguments["xMultiplication"] as Number).toInt()
    val yMultiplication = (call.arguments["yMultiplication"] as Number).toInt()

    val connection = PrinterRegistry.printers[printerId]
    if (connection != null) {
        // The content comes last here, even though it is read before the coordinates.
        val status = connection.printText(
            x, y, size, rotation, xMultiplication, yMultiplication, content
        )
        if (status) {
            withContext(Dispatchers.Main, SetFlagTaskX(call, null) as suspend CoroutineScope.() -> Unit)
        } else {
            withContext(Dispatchers.Main, ClearFlagTaskW(call, null) as suspend CoroutineScope.() -> Unit)
        }
    } else {
        // An unknown printer gets its own coroutine, separate from the print-failure case.
        withContext(Dispatchers.Main, ClearFlagTaskZ(call, null) as suspend CoroutineScope.() -> Unit)
    }
}
