/*
 * Finds an attached USB device and asks permission to use it. Once permission is granted, it opens
 * the device, claims its first interface and stores an OUT and an IN endpoint in static fields
 * shared with the click listener and the transfer tasks. Commands are written on a worker thread
 * that sendBytes joins. Replies come from background reads that append bytes to received and set
 * readState to 1 when a read returns no data; readResponse polls that flag and copies the buffer
 * into the static result. The permission reply arrives through an ActionReceiver registered in
 * onCreate and unregistered in onDestroy.
 */
package app.usb.demo;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import com.example.guestoo_scanner.R;

import commands.SendCommandTask;

import java.util.HashMap;
import java.util.Iterator;

public final class UsbDemoActivity extends Activity implements Runnable {
    /**
     * Text of the last reply read by readResponse, with ENDLINE removed.
     */
    public static String result = "";
    /**
     * Static, so the connection and endpoints are shared by every instance and by the tasks that
     * use them; null until a device is opened, and set back to null by the close button.
     */
    public static UsbDeviceConnection connection;
    public static UsbEndpoint outEndpoint;
    public static UsbEndpoint inEndpoint;
    public UsbDevice device;

    public UsbDevice foundDevice;
    public UsbInterface usbInterface;
    public UsbManager usbManager;
    public final ActionReceiver usbReceiver;
    /**
     * Appended to by the read tasks on worker threads and by run; callers replace it with a new
     * builder to start a fresh reply.
     */
    public StringBuilder received = new StringBuilder();
    public int bytesRead = 0;
    /**
     * 0 while reads return data, 1 once a read returns nothing; readResponse and the feed button
     * poll it.
     */
    public int readState = 0;
    public byte[] buffer = new byte[1024];
    public EditText inputField;

    /**
     * Transfer timeout in milliseconds used by the feed writes.
     */
    public final int timeoutMs = 100;
    public TextView statusText;

    public UsbDemoActivity() {
        this.usbReceiver = new ActionReceiver(0, this);
    }

    public static void setupDevice(UsbDemoActivity usbDemoActivity) {
        usbDemoActivity.usbManager = (UsbManager) usbDemoActivity.getSystemService(Context.USB_SERVICE);
        // Endpoint 0 of interface 0 is used as the OUT endpoint.
        usbDemoActivity.usbInterface = usbDemoActivity.foundDevice.getInterface(0);
        outEndpoint = usbDemoActivity.usbInterface.getEndpoint(0);
        // Called from ActionReceiver after permission is granted; this opens the device found in
        // onCreate.
        connection = usbDemoActivity.usbManager.openDevice(usbDemoActivity.foundDevice);
        // The true argument detaches any kernel driver from the interface so it can be claimed
        // here.
        connection.claimInterface(usbDemoActivity.usbInterface, true);
        for (int i = 0; i < usbDemoActivity.usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbDemoActivity.usbInterface.getEndpoint(i);
            // With several IN endpoints the last one wins; with none, inEndpoint keeps its
            // previous value.
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                inEndpoint = endpoint;
            }
        }
        usbDemoActivity.statusText.setText("Success");
    }

    /**
     * Clears readState, starts a mode 1 read loop and polls every 100 ms until that loop finds no
     * more data; result then holds everything appended to received.
     */
    public final void readResponse() {
        this.readState = 0;
        new Thread(new UsbTransferTask(this, 1)).start();
        do {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException ignored) {
            }
        } while (this.readState != 1);
        result = this.received.toString();
        // replace removes every occurrence, so "ABCENDLINE" becomes "ABC".
        if (result.contains("ENDLINE")) {
            result = result.replace("ENDLINE", "");
        }
    }

    /**
     * Same steps as setupDevice, but with the given manager and device; returns "1" when the
     * interface claim succeeds and "-1" when it fails.
     */
    public final String claimDevice(UsbManager usbManager, UsbDevice usbDevice) {
        this.usbInterface = usbDevice.getInterface(0);
        outEndpoint = this.usbInterface.getEndpoint(0);
        // A connection claimed before is closed before it is replaced.
        if (connection != null) connection.close();
        connection = usbManager.openDevice(usbDevice);
        boolean claimInterface = connection.claimInterface(this.usbInterface, true);
        for (int i = 0; i < this.usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = this.usbInterface.getEndpoint(i);
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                inEndpoint = endpoint;
            }
        }
        return claimInterface ? "1" : "-1";
    }

    public final String sendBytes(byte[] bytes) {
        // Returns -1 without sending when no device is open.
        if (connection == null) {
            return "-1";
        }
        try {
            Thread.sleep(100L);
        } catch (InterruptedException ignored) {
        }
        // The write runs on its own thread and join waits for it, so sendBytes blocks its caller
        // for the send plus about 150 ms of pauses.
        Thread thread = new Thread(new SendCommandTask(this, bytes, 9, false));
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            Thread.sleep(50L);
        } catch (InterruptedException ignored) {
        }
        // "1" only means the send thread has finished; the transfer's own result is not reported.
        return "1";
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_usb_demo);
        this.usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, new Intent("com.android.example.USB_PERMISSION"), PendingIntent.FLAG_IMMUTABLE);
        // The receiver is registered before the permission request so the reply broadcast cannot
        // be missed.
        registerReceiver(this.usbReceiver, new IntentFilter("com.android.example.USB_PERMISSION"));
        this.usbManager.getAccessoryList();
        HashMap<String, UsbDevice> deviceList = this.usbManager.getDeviceList();
        Log.d("Detect ", deviceList.size() + " USB device(s) found");
        Iterator<UsbDevice> it = deviceList.values().iterator();
        // stops at vendor id 4611; without a match the last listed device stays selected, and with
        // no device attached foundDevice stays null and no permission is asked for
        while (it.hasNext()) {
            this.foundDevice = it.next();
            if (this.foundDevice.getVendorId() == 4611) {
                break;
            }
        }
        if (this.foundDevice != null) {
            // FLAG_ONE_SHOT makes the permission intent usable once; the reply reaches
            // usbReceiver, which calls setupDevice when permission is granted.
            this.usbManager.requestPermission(this.foundDevice, PendingIntent.getBroadcast(this, 0, new Intent("com.android.example.USB_PERMISSION"), PendingIntent.FLAG_ONE_SHOT));
        }
        this.statusText = findViewById(R.id.status_text);
        this.inputField = findViewById(R.id.input_field);
        findViewById(R.id.button_model).setOnClickListener(new ButtonClickListener(this, 0));
        findViewById(R.id.button_feed).setOnClickListener(new ButtonClickListener(this, 1));
        findViewById(R.id.button_close).setOnClickListener(new ButtonClickListener(this, 2));
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        // Removes the receiver registered in onCreate.
        unregisterReceiver(this.usbReceiver);
        super.onDestroy();
    }

    @Override // android.app.Activity
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_usb_demo, menu);
        return true;
    }

    /**
     * Reads 64-byte chunks every 100 ms and appends each to received, stopping at the first
     * transfer that returns zero or fails; readState is left unchanged.
     */
    @Override // java.lang.Runnable
    public final void run() {
        while (true) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException ignored) {
            }
            byte[] chunk = new byte[64];
            int bulkTransfer = connection.bulkTransfer(inEndpoint, chunk, chunk.length, 100);
            if (bulkTransfer <= 0) {
                return;
            }
            this.bytesRead = bulkTransfer;
            for (int i = 0; i < this.bytesRead; i++) {
                // Each byte becomes a char on its own, so a negative byte such as 0xE9
                // sign-extends to U+FFE9.
                this.received.append((char) chunk[i]);
            }
        }
    }
}
