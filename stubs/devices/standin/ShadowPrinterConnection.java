/*
 * Stand-in connection to the USB label printer (a device: not rebuilt): bulk transfers on an OUT
 * endpoint go to the attached UsbLabelPrinter, those on an IN endpoint read its answers.
 */
package standin;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

@Implements(UsbDeviceConnection.class)
public class ShadowPrinterConnection extends ShadowUsbDeviceConnection {
    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        // Every connection reaches the last attached printer. OUT writes report the full length
        // and ignore the timeout, unlike Android's transfer to the connection's own device.
        UsbLabelPrinter printer = UsbLabelPrinter.attached;
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            printer.write(buffer, offset, length);
            return length;
        }
        try {
            return printer.read(buffer, offset, length, timeout);
        } catch (InterruptedException e) {
            return -1;
        }
    }
}
