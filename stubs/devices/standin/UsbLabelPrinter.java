/*
 * Stand-in for a USB label printer (a device: not rebuilt), on Robolectric's USB manager. It has
 * interface 0 with bulk OUT endpoint 0 and a bulk IN endpoint, keeps what the app writes and answers
 * as a printer would: each OUT command line outputs its value (a quoted text as is, the model for
 * GETSETTING$("SYSTEM", "INFORMATION", "MODEL")) with CRLF, and the status query ESC ! ? gets the
 * status byte (0 when ready). Other commands get no answer. Tests enable ShadowPrinterConnection.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class UsbLabelPrinter {
    /** The printer the stand-in connections talk to. */
    static volatile UsbLabelPrinter attached;

    public final UsbDevice device;
    public final String model;
    public volatile byte status = 0;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final StringBuilder line = new StringBuilder();
    private final LinkedBlockingQueue<byte[]> answers = new LinkedBlockingQueue<>();

    private UsbLabelPrinter(UsbDevice device, String model) {
        this.device = device;
        this.model = model;
    }

    /** Plugs a printer with this vendor id into the USB manager, with permission or without. */
    public static UsbLabelPrinter attach(Context context, int vendorId, String model, boolean permitted) {
        UsbInterface usbInterface = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        usbInterface.setEndpoints(new Parcelable[] {
            new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
            new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "printer", 0, 0);
        configuration.setInterfaces(new Parcelable[] {usbInterface});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, 1, 0, 0, 0, "stand-in",
                model, "1.0", new UsbConfiguration[] {configuration}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, permitted);
        attached = new UsbLabelPrinter(device, model);
        return attached;
    }

    public String receivedText() {
        synchronized (received) {
            return new String(received.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    /** A write on the OUT endpoint. */
    synchronized void write(byte[] data, int offset, int length) {
        synchronized (received) {
            received.write(data, offset, length);
        }
        for (int i = offset; i < offset + length; i++) {
            line.append((char) (data[i] & 0xff));
            if (line.toString().endsWith("\u001b!?")) {
                line.setLength(line.length() - 3);
                answers.add(new byte[] {status});
            } else if (data[i] == '\n') {
                answer(line.toString().trim());
                line.setLength(0);
            }
        }
    }

    private void answer(String command) {
        if (!command.startsWith("OUT ")) {
            return;
        }
        String value = command.substring(4).trim();
        if (value.equals("GETSETTING$(\"SYSTEM\", \"INFORMATION\", \"MODEL\")")) {
            value = model;
        } else if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        answers.add((value + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A read on the IN endpoint: one answer, or -1 when none comes within the timeout. */
    int read(byte[] buffer, int offset, int length, int timeoutMs) throws InterruptedException {
        byte[] answer = answers.poll(timeoutMs, TimeUnit.MILLISECONDS);
        if (answer == null) {
            return -1;
        }
        int count = Math.min(length, answer.length);
        System.arraycopy(answer, 0, buffer, offset, count);
        return count;
    }
}
