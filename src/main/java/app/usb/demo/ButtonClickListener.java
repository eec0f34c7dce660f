package app.usb.demo;

import android.hardware.usb.UsbDeviceConnection;
import android.util.Log;
import android.view.View;

/**
 * buttonIndex 0, 1 and 2 are the three buttons wired in UsbDemoActivity.onCreate.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int buttonIndex;
    public final UsbDemoActivity activity;

    public ButtonClickListener(UsbDemoActivity activity, int i) {
        this.buttonIndex = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.buttonIndex) {
            case 0:
                // asks the device for its model name and shows the reply
                UsbDemoActivity usbDemoActivity = this.activity;
                // Each click claims the interface again and replaces the static connection; the
                // "1"/"-1" result is not checked. With no device found nothing is claimed.
                if (usbDemoActivity.foundDevice != null) {
                    usbDemoActivity.claimDevice(usbDemoActivity.usbManager, usbDemoActivity.foundDevice);
                }
                // A fresh builder keeps earlier reads out of this reply.
                usbDemoActivity.received = new StringBuilder();
                String str = "-1";
                if (UsbDemoActivity.connection != null) {
                    usbDemoActivity.buffer = new byte[1024];
                    // Sent as three writes: the command, its CRLF, then an ENDLINE marker that
                    // readResponse strips from the reply.
                    byte[] bytes = "OUT GETSETTING$(\"SYSTEM\", \"INFORMATION\", \"MODEL\")".getBytes();
                    byte[] bytes2 = "\r\n".getBytes();
                    byte[] bytes3 = "OUT \"ENDLINE\"\r\n".getBytes();
                    usbDemoActivity.sendBytes(bytes);
                    usbDemoActivity.sendBytes(bytes2);
                    usbDemoActivity.sendBytes(bytes3);
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        usbDemoActivity.readResponse();
                        str = UsbDemoActivity.result;
                    } catch (Exception e2) {
                        usbDemoActivity.statusText.setText("-1");
                        return;
                    }
                }
                usbDemoActivity.statusText.setText(str);
                return;
            case 1:
                // sends the feed command, then waits for the read to finish
                UsbDemoActivity usbDemoActivity2 = this.activity;
                usbDemoActivity2.getClass();
                // Mode 3 writes the feed command twice while mode 0 reads once on a separate
                // thread. Nothing orders the two threads.
                new Thread(new UsbTransferTask(usbDemoActivity2, 3)).start();
                new Thread(new UsbTransferTask(usbDemoActivity2, 0)).start();
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException ignored) {
                }
                if (usbDemoActivity2.readState == 1) {
                    usbDemoActivity2.received.toString();
                }
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException ignored) {
                }
                // Runs on the click thread, polling every 500 ms, and exits only once readState is
                // 1.
                do {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException ignored) {
                    }
                } while (usbDemoActivity2.readState != 1);
                usbDemoActivity2.statusText.setText(usbDemoActivity2.received);
                // Shows the size of the last transfer.
                usbDemoActivity2.inputField.setText(Integer.toString(usbDemoActivity2.bytesRead));
                return;
            default:
                UsbDemoActivity usbDemoActivity3 = this.activity;
                usbDemoActivity3.getClass();
                UsbDeviceConnection usbDeviceConnection = UsbDemoActivity.connection;
                if (usbDeviceConnection != null) {
                    try {
                        Thread.sleep(1300L);
                    } catch (InterruptedException e3) {
                        e3.printStackTrace();
                    }
                    try {
                        UsbDemoActivity.connection.releaseInterface(usbDemoActivity3.usbInterface);
                        UsbDemoActivity.connection.close();
                        // With connection null, sendBytes returns "-1" until a device is claimed
                        // again.
                        UsbDemoActivity.connection = null;
                        UsbDemoActivity.outEndpoint = null;
                        usbDemoActivity3.usbManager = null;
                        usbDemoActivity3.device = null;
                        usbDemoActivity3.usbInterface = null;
                        Log.d("DemoKit", "Device closed. ");
                        return;
                    } catch (Exception e4) {
                        Log.e("DemoKit", "Exception: " + e4.getMessage());
                        return;
                    }
                }
                return;
        }
    }
}
