/*
 * Stand-in for the device orientation plugin's orientation listener (outside code no registry serves
 * as used here): the context it reads from, the callback that holds the event sink, and the last
 * orientation sent.
 */
package com.github.rmtmckenzie.native_device_orientation;

import android.content.Context;

public final class OrientationListener {
    public final Context context;
    public final Callback callback;
    public NativeOrientation lastOrientation;

    public OrientationListener(Context context, Object eventSink) {
        this.context = context;
        this.callback = new Callback(eventSink);
    }

    public static final class Callback {
        public final Object eventSink;

        public Callback(Object eventSink) {
            this.eventSink = eventSink;
        }
    }
}
