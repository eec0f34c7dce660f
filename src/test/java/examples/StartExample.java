/*
 * Two runnable examples that start app screens under Robolectric and print what happens instead of
 * asserting it. startApp loads the launcher activity named by the package's launch intent and
 * drives it to resumed, while a lifecycle callback prints each created and resumed activity.
 * startUsbDemo registers a UsbLabelPrinter with the USB manager, opens UsbDemoActivity and sends a
 * permission broadcast for that device. It then prints the status text, clicks a view and prints
 * the status text again. The class-level Config installs ShadowPrinterConnection, so USB transfers
 * reach that printer.
 */
package examples;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.usb.demo.UsbDemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.ShadowPrinterConnection;
import standin.UsbLabelPrinter;

/** Starts the app as its launcher does, then the USB demo screen with the stand-in printer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPrinterConnection.class)
public class StartExample {
    @Test
    public void startApp() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) { System.out.println(a.getClass().getSimpleName() + " created"); }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) { System.out.println(a.getClass().getSimpleName() + " resumed"); }
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle state) {}
            public void onActivityDestroyed(Activity a) {}
        });
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName loads whatever class the manifest names, so no activity class is
        // hard-coded here; asSubclass throws if that class is not an Activity.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
    }

    @Test
    public void startUsbDemo() {
        Application app = RuntimeEnvironment.getApplication();
        UsbLabelPrinter printer = UsbLabelPrinter.attach(app, 4611, "Stand-in LP-1", true);
        UsbDemoActivity screen = Robolectric.buildActivity(UsbDemoActivity.class).setup().get();
        // The broadcast carries the device and a granted flag; idling the main looper next
        // delivers it before the status text is read.
        app.sendBroadcast(new Intent("com.android.example.USB_PERMISSION")
                .putExtra("device", printer.device).putExtra("permission", true));
        ShadowLooper.idleMainLooper();
        // These are literal view ids; findViewById gives null when no view has the id, and the
        // next use would then throw.
        TextView status = screen.findViewById(2131230720);
        System.out.println("after permission: " + status.getText());
        screen.findViewById(2131230721).performClick();
        System.out.println("after model: " + status.getText().toString().trim());
    }
}
