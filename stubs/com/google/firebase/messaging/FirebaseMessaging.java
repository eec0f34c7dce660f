/*
 * Stand-in for the push messaging library (a service that is not rebuilt): b is the context it was
 * made with, and b(task, delay) schedules a sync task on the main thread after delay seconds.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class FirebaseMessaging {
    public final Context b;

    public FirebaseMessaging(Context context) {
        this.b = context;
    }

    public static void b(Runnable task, long delaySeconds) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delaySeconds * 1000);
    }
}
