/*
 * Process-wide state for printer connections, plus a USB permission check.
 */
package registry

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import app.print.PrinterConnection
import java.util.concurrent.ConcurrentHashMap

/**
 * The connected printers, keyed by printerId (each connection's endpoint).
 */
object PrinterRegistry {
    /**
     * A ConcurrentHashMap, because handlers run on Dispatchers.IO and may reach it from several
     * threads at once.
     */
    val printers = ConcurrentHashMap<String, PrinterConnection>()

    /**
     * True when the app holds permission for the device; otherwise asks for it (the answer comes as
     * the USB_PERMISSION broadcast) and gives false.
     */
    fun ensurePermission(context: Context, usbManager: UsbManager, device: UsbDevice): Boolean {
        if (usbManager.hasPermission(device)) return true
        val intent = Intent("com.android.example.USB_PERMISSION")
        // A false return means the caller must wait for the broadcast and then try again;
        // UsbDemoActivityTest answers with this same action and the extras "device" and
        // "permission".
        usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
        return false
    }
}
