/*
 * Opens an RFCOMM client connection to the Bluetooth device with the given address and keeps the
 * socket and its two streams in fields for later use.
 */
package app.usb.demo;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public final class BluetoothConnectActivity extends Activity {
    /**
     * Service record UUID looked up on the remote device; connect succeeds only if the device
     * offers this service.
     */
    public static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public BluetoothSocket socket;
    public OutputStream outputStream;
    public InputStream inputStream;

    public static final byte[] readBuffer = new byte[1024];

    // Returns "1" once the RFCOMM socket is connected, "-1" otherwise
    public final String connectDevice(String deviceAddress) {
        BluetoothDevice bluetoothDevice;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String str;

        // With the adapter off, no socket is created and the fields keep their earlier values.
        if (bluetoothAdapter.isEnabled()) {
            bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
            try {
                socket = bluetoothDevice.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
                // Discovery is cancelled before connecting, because an active scan slows the
                // connection down.
                bluetoothAdapter.cancelDiscovery();
                // Blocks the calling thread until the link is up, or throws IOException.
                socket.connect();
                outputStream = socket.getOutputStream();
                inputStream = socket.getInputStream();
                str = "1";
            } catch (IOException e) {
                // The socket that failed to connect is closed.
                try {
                    if (socket != null) socket.close();
                } catch (IOException ignored) {
                }
                // After a failure, the socket field still refers to the closed socket.
                str = "-1";
                return str;
            }
        } else {
            str = "-1";
        }
        return str;
    }
}
