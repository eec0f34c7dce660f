/*
 * Runs one USB bulk transfer job on a worker thread, chosen by mode: a single read, a read loop
 * that stops at the first empty read, a read into the activity's buffer, or writing the feed
 * command. Reads report through readState, which is 0 after data and 1 after an empty or failed
 * read. Every job uses the static connection and endpoints that UsbDemoActivity sets up.
 */
package app.usb.demo;

import android.util.Log;

public final class UsbTransferTask implements Runnable {
    public final int mode;
    public final UsbDemoActivity activity;

    public UsbTransferTask(UsbDemoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // single read from the IN endpoint
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException ignored) {
                }
                byte[] buffer = new byte[128];
                // 100 ms timeout; bulkTransfer returns the byte count or a negative value on error
                // or timeout, so any result that is not positive marks the read as done.
                int bulkTransfer = UsbDemoActivity.connection.bulkTransfer(UsbDemoActivity.inEndpoint, buffer, buffer.length, 100);
                if (bulkTransfer > 0) {
                    activity.readState = 0;
                    activity.bytesRead = bulkTransfer;
                    // Every received byte is appended: with 5 bytes read, indices 0 to 4 go into
                    // received.
                    for (int i = 0; i < activity.bytesRead; i++) {
                        activity.received.append((char) buffer[i]);
                    }
                    return;
                }
                activity.readState = 1;
                return;
            case 1:
                // keeps reading until a transfer returns no data
                while (true) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ignored) {
                    }
                    // A new 128-byte chunk on each pass: replies of 128 bytes, then 40, then
                    // nothing append 168 characters and end with readState 1.
                    byte[] chunk = new byte[128];
                    int chunkTransfer = UsbDemoActivity.connection.bulkTransfer(UsbDemoActivity.inEndpoint, chunk, chunk.length, 100);
                    if (chunkTransfer <= 0) {
                        activity.readState = 1;
                        return;
                    }
                    activity.readState = 0;
                    activity.bytesRead = chunkTransfer;
                    for (int i = 0; i < activity.bytesRead; i++) {
                        activity.received.append((char) chunk[i]);
                    }
                }
            case 2:
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException ignored) {
                }
                // Overwrites the activity's buffer, up to its full length (1024 after a model
                // query), with a 300 ms timeout; nothing is appended to received.
                if (UsbDemoActivity.connection.bulkTransfer(UsbDemoActivity.inEndpoint, activity.buffer, activity.buffer.length, 300) > 0) {
                    activity.readState = 0;
                    return;
                } else {
                    activity.readState = 1;
                    return;
                }
            default:
                Log.d("DemoKit", "send finish. ");
                // The same bytes go out twice on the OUT endpoint with the activity's 100 ms
                // timeout; the return values are not checked.
                byte[] bytes = "FEED 100\n".getBytes();
                UsbDemoActivity.connection.bulkTransfer(UsbDemoActivity.outEndpoint, bytes, bytes.length, this.activity.timeoutMs);
                UsbDemoActivity.connection.bulkTransfer(UsbDemoActivity.outEndpoint, bytes, bytes.length, this.activity.timeoutMs);
                return;
        }
    }
}
