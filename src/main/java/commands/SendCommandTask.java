/*
 * Pushes one byte array through UsbDemoActivity's static connection, so that connection has to be
 * open before run is called. A String command becomes bytes in the platform default charset, the
 * timeout comes from the activity passed in, and the bulkTransfer result is not kept.
 */
package commands;

import app.usb.demo.UsbDemoActivity;

/**
 * Writes its payload to the printer in one bulk transfer on the shared OUT endpoint. The task id and
 * flag that callers pass select nothing here.
 */
public final class SendCommandTask implements Runnable {
    public final UsbDemoActivity activity;
    public final byte[] payload;

    public SendCommandTask(UsbDemoActivity activity, byte[] payload, int taskId, boolean flag) {
        this.activity = activity;
        this.payload = payload;
    }

    public SendCommandTask(UsbDemoActivity activity, String command, int taskId, boolean flag) {
        this(activity, command.getBytes(), taskId, flag);
    }

    @Override // java.lang.Runnable
    public final void run() {
        UsbDemoActivity.connection.bulkTransfer(UsbDemoActivity.outEndpoint, payload, payload.length, activity.timeoutMs);
    }
}
