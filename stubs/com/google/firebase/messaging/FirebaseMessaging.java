/*
 * Stand-in for the push messaging library (a service that is not rebuilt): context is the context it
 * was made with, and enqueueTaskWithDelaySeconds runs a sync task on the main thread after the delay.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class FirebaseMessaging {
    public final Context context;

    public FirebaseMessaging(Context context) {
        this.context = context;
    }

    public void enqueueTaskWithDelaySeconds(Runnable task, long delaySeconds) {
        // Posts the task to the main thread; the library schedules it on a background executor
        // instead.
        new Handler(Looper.getMainLooper()).postDelayed(task, delaySeconds * 1000);
    }
}
