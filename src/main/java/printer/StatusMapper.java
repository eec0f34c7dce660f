/*
 * Builds a new map on each call with exactly the keys "name" and "address"; HashMap also accepts a
 * null name from a device that has none.
 */
package printer;

import android.bluetooth.BluetoothDevice;

import java.util.HashMap;

public final class StatusMapper {
    /**
     * A paired Bluetooth printer as the Flutter side lists it: its name and address.
     */
    public static HashMap<String, String> fromDevice(BluetoothDevice device) {
        HashMap<String, String> info = new HashMap<>();
        info.put("name", device.getName());
        info.put("address", device.getAddress());
        return info;
    }
}
