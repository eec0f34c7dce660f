/*
 * Stand-in for the push messaging library's background sync (a service that is not rebuilt). It asks
 * the ConnectivityManager whether the device is connected; the sync itself is only logged.
 */
package messaging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

public final class ConnectivitySyncTask implements Runnable {
    public final FirebaseMessaging messaging;

    public ConnectivitySyncTask(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    public boolean isDeviceConnected() {
        ConnectivityManager manager = (ConnectivityManager) messaging.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    @Override
    public void run() {
        Log.d("FirebaseMessaging", "Background sync");
    }
}
