/*
 * Routes Android broadcasts to one of four handlers, chosen by the kind fixed at construction,
 * with obj holding the object that handler works on. A USB permission reply stores the device and
 * runs the activity's setup. An orientation broadcast forwards the new orientation name through an
 * event sink, but only when it differs from the last one. A connectivity change enqueues a sync
 * task once and then unregisters this receiver, and a close action finishes a web view activity.
 * registerConnectivityReceiver must be called while obj holds a ConnectivitySyncTask.
 */
package app.usb.demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;

import com.github.rmtmckenzie.native_device_orientation.NativeOrientation;
import com.github.rmtmckenzie.native_device_orientation.OrientationListener;

import events.EventForwarder;

import io.flutter.plugins.urllauncher.WebViewActivity;

import messaging.ConnectivitySyncTask;

import orientation.OrientationReader;

/**
 * One receiver class for several broadcasts. kind selects the handler and the type obj must have:
 * 0 UsbDemoActivity, 1 OrientationListener, 2 ConnectivitySyncTask, anything else WebViewActivity.
 */
public final class ActionReceiver extends BroadcastReceiver {
    // selects which kind of broadcast this instance handles
    public final int kind;
    /**
     * Target of the handler; its runtime type must match kind or the cast in onReceive throws
     * ClassCastException. Kind 2 sets it to null after its one sync.
     */
    public Object obj;

    /**
     * The no-argument form fixes kind 2 and leaves obj null, so a broadcast that arrives before
     * obj is set returns at the null check in onReceive.
     */
    public ActionReceiver() {
        this.kind = 2;
    }

    public ActionReceiver(int kind, Object obj) {
        this.kind = kind;
        this.obj = obj;
    }

    /**
     * Registers for connectivity broadcasts on the sync task's context; obj must already be a
     * ConnectivitySyncTask or the cast throws. The kind 2 branch of onReceive removes this
     * registration after the first connected broadcast.
     */
    public void registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Log.isLoggable("FirebaseMessaging", Log.DEBUG))) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        Context context = ((ConnectivitySyncTask) this.obj).messaging.context;
        context.registerReceiver(this, intentFilter);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                if ("com.android.example.USB_PERMISSION".equals(intent.getAction())) {
                    // The device field and the setup call run together under this receiver's
                    // monitor.
                    synchronized (this) {
                        UsbDemoActivity usbDemoActivity = (UsbDemoActivity) this.obj;
                        usbDemoActivity.device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        // The granted flag defaults to false, so a reply without that extra takes
                        // the denied branch and is only logged.
                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                            if (usbDemoActivity.device != null) {
                                UsbDemoActivity.setupDevice(usbDemoActivity);
                            }
                        } else {
                            Log.d("ERROR", "permission denied for device " + usbDemoActivity.foundDevice);
                        }
                    }
                    return;
                }
                return;
            case 1:
                OrientationListener orientationListener = (OrientationListener) this.obj;
                NativeOrientation orientation = OrientationReader.getOrientation(orientationListener.context);
                // An equal orientation is dropped, so repeated broadcasts with no change send
                // nothing; lastOrientation is updated before the name is sent.
                if (!orientation.equals(orientationListener.lastOrientation)) {
                    orientationListener.lastOrientation = orientation;
                    String name = orientation.name();
                    ((EventForwarder) orientationListener.callback.eventSink).send(name);
                    return;
                }
                return;
            case 2:
                ConnectivitySyncTask syncTask = (ConnectivitySyncTask) this.obj;
                // Returns when there is no task or no connection; the receiver then stays
                // registered and waits for the next broadcast.
                if (syncTask == null || !syncTask.isDeviceConnected()) {
                    return;
                }
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Log.isLoggable("FirebaseMessaging", Log.DEBUG))) {
                    Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                }
                // A zero-second delay queues the sync to run at once; unregistering and clearing
                // obj afterwards means each registration triggers at most one sync.
                syncTask.messaging.enqueueTaskWithDelaySeconds(syncTask, 0L);
                Context syncContext = syncTask.messaging.context;
                syncContext.unregisterReceiver(this);
                this.obj = null;
                return;
            default:
                // Any other kind, for example 3, lands here; only the close action finishes the
                // activity and every other action is ignored.
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity) this.obj).finish();
                    return;
                }
                return;
        }
    }
}
