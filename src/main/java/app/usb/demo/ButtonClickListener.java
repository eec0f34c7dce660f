/*
 * Handles the three buttons of UsbDemoActivity, told apart by the index given at construction.
 * Index 0 claims the device, sends a model query followed by an end marker and shows the reply
 * read back. Index 1 starts a feed write and a single read on worker threads, then polls until the
 * read reports done. Any other index releases and closes the static USB connection. All waiting is
 * done with sleeps on the thread that delivered the click.
 */
package app.usb.demo;

import android.util.Log;
import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1, or any other value.
     */
    public final int buttonIndex;
    public final UsbDemoActivity activity;

    public ButtonClickListener(UsbDemoActivity activity, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.buttonIndex) {
            case 0:
                // asks the device for its model name and shows the reply
                // Each click claims the interface again and replaces the static connection; the
                // "1"/"-1" result is not checked. With no device found nothing is claimed.
                if (activity.foundDevice != null) {
                    activity.claimDevice(activity.usbManager, activity.foundDevice);
                }
                // A fresh builder for each query keeps earlier replies out of the text that
                // readResponse turns into result.
                activity.received = new StringBuilder();
                String reply = "-1";
                if (UsbDemoActivity.connection != null) {
                    activity.buffer = new byte[1024];
                    // The query, a line end and the end marker go out as three separate writes,
                    // each with its own pauses; readResponse removes any ENDLINE text from the
                    // reply.
                    byte[] command = "OUT GETSETTING$(\"SYSTEM\", \"INFORMATION\", \"MODEL\")".getBytes();
                    byte[] lineEnd = "\r\n".getBytes();
                    byte[] endMarker = "OUT \"ENDLINE\"\r\n".getBytes();
                    activity.sendBytes(command);
                    activity.sendBytes(lineEnd);
                    activity.sendBytes(endMarker);
                    try {
                        // Gives the device 100 ms to answer before reading starts.
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        activity.readResponse();
                        reply = UsbDemoActivity.result;
                    } catch (Exception e) {
                        // Any exception during the read shows -1 instead of a partial reply.
                        activity.statusText.setText("-1");
                        return;
                    }
                }
                activity.statusText.setText(reply);
                return;
            case 1:
                // sends the feed command, then waits for the read to finish
                // Mode 3 writes the feed command twice while mode 0 reads once on a separate
                // thread. Nothing orders the two threads.
                new Thread(new UsbTransferTask(activity, 3)).start();
                new Thread(new UsbTransferTask(activity, 0)).start();
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException ignored) {
                }
                if (activity.readState == 1) {
                    activity.received.toString();
                }
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException ignored) {
                }
                // Waits in 500 ms steps until readState is 1, which the mode 0 task sets only when
                // its read returns no data.
                do {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException ignored) {
                    }
                } while (activity.readState != 1);
                activity.statusText.setText(activity.received);
                // Shows the size of the last transfer.
                activity.inputField.setText(Integer.toString(activity.bytesRead));
                return;
            default:
                if (UsbDemoActivity.connection != null) {
                    try {
                        Thread.sleep(1300L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The interface is released before the connection is closed. Afterwards
                        // the static connection and OUT endpoint and the activity's manager,
                        // device and interface are set to null, while foundDevice is kept.
                        UsbDemoActivity.connection.releaseInterface(activity.usbInterface);
                        UsbDemoActivity.connection.close();
                        UsbDemoActivity.connection = null;
                        UsbDemoActivity.outEndpoint = null;
                        activity.usbManager = null;
                        activity.device = null;
                        activity.usbInterface = null;
                        Log.d("DemoKit", "Device closed. ");
                        return;
                    } catch (Exception e) {
                        // An exception is only logged; fields not yet cleared keep their values.
                        Log.e("DemoKit", "Exception: " + e.getMessage());
                        return;
                    }
                }
                return;
        }
    }
}
