/*
 * Drives a label printer over Android USB host: connect finds an attached device with vendorId
 * 0x04F9, gets permission through PrinterRegistry and claims it through the UsbDemoActivity
 * instance kept in driver. Most commands first check the static UsbDemoActivity.connection, then
 * build a CRLF-ended text command, using CommandFormatter for parameters and quoting, and pass its
 * bytes to driver.sendBytes, which reports success as the string "1". Connection, endpoints and
 * interface are shared between static UsbDemoActivity fields and driver. closeAfterDelay clears
 * all of them, so connect must run again before further commands succeed.
 */
package app.print

import android.content.Context
import android.hardware.usb.UsbManager
import android.os.Environment
import android.util.Log
import format.CommandFormatter
import commands.SendCommandTask
import files.FileCopier
import registry.PrinterRegistry
import app.usb.demo.UsbDemoActivity
import app.usb.demo.UsbTransferTask
import java.io.File
import java.io.FileInputStream

class BrotherUsbPrinter(private val context: Context) : PrinterConnection {
    /**
     * Every send, the status read and the teardown in closeAfterDelay go through this one
     * instance, which also holds the claimed device and interface.
     */
    private val driver = UsbDemoActivity()

    /**
     * Gives the vendor id used by connect in decimal form, "1273".
     */
    override fun getEndpoint(): String = 0x04F9.toString()

    override fun connect(): Boolean {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        // Takes the first match in deviceList order; with no match, connect returns false before
        // any permission request.
        val usbDevice  = usbManager.deviceList.values.firstOrNull { it.vendorId == 0x04F9 }
            ?: return false
        // Claiming happens only after permission is granted; if permission is refused, connect
        // returns false.
        if (!PrinterRegistry.ensurePermission(context, usbManager, usbDevice)) return false
        // claimDevice signals success with the string "1"; any other string counts as failure.
        return driver.claimDevice(usbManager, usbDevice) == "1"
    }

    /**
     * Runs SendCommandTask on its own thread and blocks until that thread ends, with a 100 ms
     * pause before and a 50 ms pause after; once a connection exists it returns true whatever the
     * task did.
     */
    override fun sendText(command: String): Boolean {
        UsbDemoActivity.connection ?: return false
        try {
            // An interrupt during either pause is ignored and the send goes on.
            Thread.sleep(100L)
        } catch (e: InterruptedException) { }
        Thread(SendCommandTask(driver, command, 10, false))
            .also { t ->
                t.start()
                try {
                    // The join makes the call synchronous, so the 50 ms pause starts only after
                    // the task ends; if the join is interrupted, the trace is printed and the
                    // method continues without waiting further.
                    t.join()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        try {
            Thread.sleep(50L)
        } catch (e: InterruptedException) { }
        return true
    }

    /**
     * Unlike the command helpers below, this does not check connection and returns the result of
     * driver.sendBytes itself.
     */
    override fun sendBytes(payload: ByteArray): Boolean =
        driver.sendBytes(payload) == "1"

    override fun formFeed(): Boolean {
        UsbDemoActivity.connection ?: return false
        // The result of sendBytes is ignored, so the method reports true whenever a connection
        // exists; clearBuffer and setTearOff behave the same way.
        driver.sendBytes("FORMFEED\r\n".toByteArray())
        return true
    }

    override fun clearBuffer(): Boolean {
        UsbDemoActivity.connection ?: return false
        driver.sendBytes("CLS\r\n".toByteArray())
        return true
    }

    override fun setTearOff(): Boolean {
        UsbDemoActivity.connection ?: return false
        driver.sendBytes("SET TEAR OFF\r\n".toByteArray())
        return true
    }

    override fun setupLabel(width: Int, height: Int, speed: Int, density: Int, sensorType: Int, vertical: Int, horizontal: Int): Boolean {
        UsbDemoActivity.connection ?: return false
        // For width 50 and height 30 this gives "SIZE 50 mm, 30 mm".
        val sizeCmd    = "SIZE $width mm, $height mm"
        val speedCmd   = CommandFormatter.param(speed,  "SPEED ")
        val densityCmd = CommandFormatter.param(density, "DENSITY ")
        // sensorType 0 selects GAP and 1 selects BLINE; for example sensorType 0 with vertical 3
        // and horizontal 0 gives "GAP 3 mm, 0 mm".
        val sensor     = when (sensorType) {
            0    -> "GAP $vertical mm, $horizontal mm"
            1    -> "BLINE $vertical mm, $horizontal mm"
            else -> ""
        }
        // All four settings go out in one write, one per CRLF-ended line, so any other sensorType
        // still sends a bare CRLF as the fourth line.
        driver.sendBytes(
            "$sizeCmd\r\n$speedCmd\r\n$densityCmd\r\n$sensor\r\n".toByteArray()
        )
        return true
    }

    override fun printText(
        x: Int,
        y: Int,
        fontName: String,
        fontSize: Int,
        rotation: Int,
        fontMultiplier: Int,
        text: String
    ): Boolean {
        UsbDemoActivity.connection ?: return false
        val coords = "$x,$y"
        // Fields are joined by " ,", so x 10 and y 20 start the command with "TEXT 10,20 ,". The
        // font name follows, wrapped by CommandFormatter.wrap with a quote mark on each side. Then
        // come the three numbers from param with an empty prefix, and finally the wrapped text.
        val command = "TEXT " +
                "$coords ," +
                CommandFormatter.wrap("\"", fontName, "\"") + " ," +
                CommandFormatter.param(fontSize,       "") + " ," +
                CommandFormatter.param(rotation,       "") + " ," +
                CommandFormatter.param(fontMultiplier, "") + " ," +
                CommandFormatter.wrap("\"", text, "\"") +
                "\r\n"
        // The write result is ignored, unlike in printBarcode.
        driver.sendBytes(command.toByteArray())
        return true
    }

    override fun printBarcode(
        x: Int,
        y: Int,
        dataType: String,
        elementWidth: Int,
        rotation: Int,
        ratio: Int,
        height: Int,
        readability: Int,
        data: String
    ): Boolean {
        UsbDemoActivity.connection ?: return false
        val coords = "$x,$y"
        val command = "BARCODE " +
                "$coords ," +
                CommandFormatter.wrap("\"", dataType, "\"") + " ," +
                CommandFormatter.param(elementWidth, "") + " ," +
                CommandFormatter.param(rotation,     "") + " ," +
                CommandFormatter.param(ratio,        "") + " ," +
                CommandFormatter.param(height,       "") + " ," +
                CommandFormatter.param(readability,  "") + " ," +
                CommandFormatter.wrap("\"", data, "\"") +
                "\r\n"
        // Here success depends on sendBytes returning "1".
        return driver.sendBytes(command.toByteArray()) == "1"
    }

    override fun printCopies(quantity: Int, copies: Int): Boolean {
        UsbDemoActivity.connection ?: return false
        // For quantity 2 and copies 1 this sends "PRINT 2, 1" followed by CRLF.
        val command = "PRINT $quantity, $copies\r\n"
        driver.sendBytes(command.toByteArray())
        return true
    }

    /**
     * Returns "-1" with no connection. When an answer arrived, it returns ThinBtClient.statusCode
     * of the first buffer byte; otherwise it returns an empty string.
     */
    override fun readStatus(threshold: Int): String {
        UsbDemoActivity.connection ?: return "-1"
        val response = ""
        // The request is written before the reading thread starts, so UsbTransferTask collects the
        // reply after this write.
        driver.sendBytes(byteArrayOf(0x1B, 0x21, 0x3F))

        // The transfer thread reads the answer into the driver's buffer; after threshold
        // milliseconds it is joined, and readState 0 means an answer came.
        val statusThread = Thread(UsbTransferTask(driver, 2))
        statusThread.start()
        try {
            // The caller always waits the full threshold, even if the answer came sooner.
            Thread.sleep(threshold.toLong())
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // This join can wait past threshold if the task is still running; an interrupt here is not
        // caught and leaves readStatus with InterruptedException.
        statusThread.join()
        return if (driver.readState == 0) ThinBtClient.statusCode(driver.buffer[0]) else response
    }


    /**
     * Copies srcPath into the app's external Downloads directory under targetFileName, then
     * reopens that copy and sends it; the copy is made even when no connection exists.
     */
    override fun stageAndSendFile(srcPath: String, targetFileName: String): Boolean {
        val sourceFile = File(srcPath)
        val externalDirectory =
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val destinationFile = File(externalDirectory, targetFileName)
        FileCopier.copy(sourceFile, destinationFile)

        val fileName = destinationFile.name

        UsbDemoActivity.connection ?: return false

        var fileSize = 0
        var fis: FileInputStream? = null
        // An exception while reading or sending returns false; the file is closed either way.
        try {
            // Builds the same path as destinationFile again, from the directory and the name.
            val path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val file = File(path, fileName)
            fis = FileInputStream(file)
            // available() stands as the file size, which both sizes the buffer and goes into the
            // header. For example, a 512-byte "a.prn" gives DOWNLOAD F,"a.prn",512, followed by
            // those 512 bytes.
            fileSize = fis.available()
            var fBuffer = ByteArray(fileSize)
            val command = "DOWNLOAD F,\"$fileName\"," + fileSize + ","
            val cByte = command.toByteArray()
            // An empty file's zero-length buffer reads 0, never -1.
            while (fis.read(fBuffer) > 0);
            // The header and the content go as two writes, header first, and both results are
            // ignored.
            driver.sendBytes(cByte)
            driver.sendBytes(fBuffer)
        } catch (ex: Exception) {
            return false
        } finally {
            fis?.close()
        }

        try {
            Thread.sleep(100)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Same steps as stageAndSendFile, but it reads destinationFile directly; an empty file goes
     * out as a header with size 0 followed by a zero-length write.
     */
    override fun sendFileDirect(sourcePath: String, targetFileName: String): Boolean {
        val sourceFile = File(sourcePath)
        val externalDirectory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val destinationFile = File(externalDirectory, targetFileName)
        FileCopier.copy(sourceFile, destinationFile)

        val fileName = destinationFile.name

        UsbDemoActivity.connection ?: return false

        var fileSize = 0
        var fis: FileInputStream? = null
        // Any exception while opening, reading or sending returns false, and finally closes the
        // stream in either case.
        try {
            fis = FileInputStream(destinationFile)
            fileSize = fis.available()
            var fBuffer = ByteArray(fileSize)
            val command = "DOWNLOAD F,\"$fileName\"," + fileSize + ","
            val cByte = command.toByteArray()
            while (fis.read(fBuffer) > 0);
            driver.sendBytes(cByte)
            driver.sendBytes(fBuffer)
        } catch (ex: Exception) {
            return false
        } finally {
            fis?.close()
        }

        try {
            Thread.sleep(100)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Waits delay milliseconds, then releases the interface, closes the shared connection and
     * clears connection, device, both endpoints and interface, so later commands return false
     * until connect runs again.
     */
    override fun closeAfterDelay(delay: Int): Boolean {
        UsbDemoActivity.connection ?: return false
        try {
            Thread.sleep(delay.toLong())
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // A failure here is only logged, and the method still returns true; fields after the
        // failing step keep their values.
        try {
            UsbDemoActivity.connection!!.releaseInterface(driver.usbInterface)
            UsbDemoActivity.connection!!.close()
            UsbDemoActivity.connection = null
            driver.device = null
            UsbDemoActivity.outEndpoint = null
            UsbDemoActivity.inEndpoint = null
            driver.usbInterface = null
            Log.d("DemoKit", "Device closed. ")
        } catch (e: Exception) {
            Log.e("DemoKit", "Exception: " + e.message)
        }
        return true
    }

    override fun stageAndSendFileAlt(
        sourcePath: String,
        targetFileName: String
    ): Boolean {
        // Delegates unchanged to stageAndSendFile.
        return stageAndSendFile(sourcePath, targetFileName)
    }
}
