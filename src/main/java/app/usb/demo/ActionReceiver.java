package app.usb.demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import events.EventForwarder;

import io.flutter.plugins.urllauncher.WebViewActivity;

import messaging.ConnectivitySyncTask;

import orientation.OrientationReader;

/**
 * One receiver class for several broadcasts. kind selects the handler and the type obj must have:
 * 0 UsbDemoActivity, 1 f_2, 2 ConnectivitySyncTask, anything else WebViewActivity.
 */
public final class ActionReceiver extends BroadcastReceiver {
    // selects which kind of broadcast this instance handles
    public final int kind;
    public Object obj;

    public ActionReceiver() {
        // No-arg instances get kind 2 with obj null, so case 2 returns at once for them.
        this.kind = 2;
    }

    public ActionReceiver(int i, Object obj) {
        this.kind = i;
        this.obj = obj;
    }

    public void registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", 3) || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }

        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Registers on the context held by the task's messaging, the same one case 2 unregisters
        // from.
        Context context = ((ConnectivitySyncTask) this.obj).messaging.b;
        context.registerReceiver(this, intentFilter);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                if ("com.android.example.USB_PERMISSION".equals(intent.getAction())) {
                    // Serialises permission results on this receiver so two grants cannot run
                    // setupDevice at the same time.
                    synchronized (this) {
                        UsbDemoActivity usbDemoActivity = (UsbDemoActivity) this.obj;
                        // device is taken from the extra even when permission is denied.
                        // setupDevice itself works on foundDevice; device only gates the call.
                        usbDemoActivity.device = (UsbDevice) intent.getParcelableExtra("device");
                        if (intent.getBooleanExtra("permission", false)) {
                            if (((UsbDemoActivity) this.obj).device != null) {
                                UsbDemoActivity.setupDevice((UsbDemoActivity) this.obj);
                            }
                        } else {
                            Log.d("ERROR", "permission denied for device " + ((UsbDemoActivity) this.obj).foundDevice);
                        }
                    }
                    return;
                }
                return;
            case 1:
                com.github.rmtmckenzie.native_device_orientation.f_2 orientationListener = (com.github.rmtmckenzie.native_device_orientation.f_2) this.obj;
                OrientationReader reader = orientationListener.a;
                com.github.rmtmckenzie.native_device_orientation.e_2 orientation = OrientationReader.getOrientation(orientationListener.b);
                // Forwards only a change. The new value is stored first, so a repeat of the same
                // orientation sends nothing.
                if (!orientation.equals(orientationListener.e)) {
                    orientationListener.e = orientation;
                    String name = orientation.name();
                    ((EventForwarder) orientationListener.c.b).send(name);
                    return;
                }
                return;
            case 2:
                ConnectivitySyncTask syncTask = (ConnectivitySyncTask) this.obj;
                // Until the device is connected the receiver stays registered and waits for the
                // next change.
                if (syncTask == null || !syncTask.isDeviceConnected()) {
                    return;
                }
                if (Log.isLoggable("FirebaseMessaging", 3) || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))) {
                    Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                }
                ((ConnectivitySyncTask) this.obj).messaging.getClass();
                FirebaseMessaging.b((ConnectivitySyncTask) this.obj, 0L);
                Context context2 = ((ConnectivitySyncTask) this.obj).messaging.b;
                // Unregistering and clearing obj make one registration trigger at most one sync; a
                // late broadcast hits the null check above.
                context2.unregisterReceiver(this);
                this.obj = null;
                return;
            default:
                // Any other action is ignored.
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity) this.obj).finish();
                    return;
                }
                return;
        }
    }
}
