/*
 * Checks that the launch intent for the app's package resolves to MainActivity, and that building
 * the activity from that intent takes it through creation and resumption. A lifecycle callback on
 * the application records created and resumed events as they happen. The last assertion compares
 * the whole list, so an extra activity created or resumed along the way would also fail the test.
 */
package com.example.guestoo_scanner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherIntentStartsMainActivityUpToResumed() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> stages = new ArrayList<>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) { stages.add(a.getClass().getSimpleName() + " created"); }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) { stages.add(a.getClass().getSimpleName() + " resumed"); }
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle state) {}
            public void onActivityDestroyed(Activity a) {}
        });
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, but only create and resume
        // are recorded, so exactly two entries are expected.
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        assertEquals(List.of("MainActivity created", "MainActivity resumed"), stages);
    }
}
