/*
 * Robolectric tests of ActionReceiver built with kind 1 and an OrientationListener, kind 2 and a
 * ConnectivitySyncTask, or kind 3 and a WebViewActivity, plus
 * BluetoothConnectActivity.connectDevice. Each test builds its own receiver and calls onReceive
 * directly, idling the main looper before checking effects that appear only once it runs.
 */
package app.usb.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Surface;
import android.view.WindowManager;

import com.github.rmtmckenzie.native_device_orientation.NativeOrientation;
import com.github.rmtmckenzie.native_device_orientation.OrientationListener;
import com.google.firebase.messaging.FirebaseMessaging;

import events.EventForwarder;
import io.flutter.plugins.urllauncher.WebViewActivity;
import messaging.ConnectivitySyncTask;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ActionReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One intent reused for every connectivity broadcast, and also used to ask whether a receiver
     * is registered for it.
     */
    private final Intent change = new Intent("android.net.conn.CONNECTIVITY_CHANGE");

    @Test
    public void orientationKindForwardsOnlyAChange() {
        // Landscape with rotation 270 reads as LandscapeRight. lastOrientation starts at
        // PortraitUp, so the first configuration change is new and is forwarded, and the second,
        // identical one is dropped.
        RuntimeEnvironment.setQualifiers("+land");
        shadowOf(((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        List<String> sent = new ArrayList<>();
        OrientationListener listener = new OrientationListener(app, new EventForwarder(sent::add));
        listener.lastOrientation = NativeOrientation.PortraitUp;
        ActionReceiver receiver = new ActionReceiver(1, listener);
        receiver.onReceive(app, new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        receiver.onReceive(app, new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        assertEquals(List.of("LandscapeRight"), sent);
    }

    @Test
    public void connectivityKindSyncsOnceWhenTheNetworkComesBack() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ActionReceiver receiver = new ActionReceiver(2, new ConnectivitySyncTask(new FirebaseMessaging(app)));
        // The later hasReceiverForIntent checks look for this registration, so it has to happen
        // first.
        receiver.registerConnectivityReceiver();

        // With no active network, the change neither syncs nor unregisters the receiver.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        receiver.onReceive(app, change);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(app).hasReceiverForIntent(change));
        assertEquals(0, syncs());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Once connected, two changes still give one sync, and the receiver ends unregistered with
        // obj null.
        receiver.onReceive(app, change);
        receiver.onReceive(app, change);
        ShadowLooper.idleMainLooper();
        assertFalse(shadowOf(app).hasReceiverForIntent(change));
        assertNull(receiver.obj);
        assertEquals(1, syncs());

        // A receiver made with no arguments adds no sync for the same change.
        new ActionReceiver().onReceive(app, change);
        ShadowLooper.idleMainLooper();
        assertEquals(1, syncs());
    }

    private static long syncs() {
        // Counts syncs as log lines under the FirebaseMessaging tag with the message "Background
        // sync".
        return ShadowLog.getLogsForTag("FirebaseMessaging").stream().filter(log -> log.msg.equals("Background sync")).count();
    }

    @Test
    public void otherKindsFinishTheWebViewOnCloseActionOnly() {
        WebViewActivity webView = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        ActionReceiver receiver = new ActionReceiver(3, webView);
        // "open action" leaves the web view running, and only "close action" finishes it.
        receiver.onReceive(app, new Intent("open action"));
        assertFalse(webView.isFinishing());
        receiver.onReceive(app, new Intent("close action"));
        assertTrue(webView.isFinishing());
    }

    @Test
    public void connectDeviceNeedsTheAdapterOn() {
        // Built without setup; a disabled adapter gives "-1" and no socket, and an enabled one
        // gives "1" with a connected socket and both streams set.
        BluetoothConnectActivity activity = Robolectric.buildActivity(BluetoothConnectActivity.class).get();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertEquals("-1", activity.connectDevice("00:11:22:33:44:55"));
        assertNull(activity.socket);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertEquals("1", activity.connectDevice("00:11:22:33:44:55"));
        assertTrue(activity.socket.isConnected());
        assertNotNull(activity.outputStream);
        assertNotNull(activity.inputStream);
    }
}
