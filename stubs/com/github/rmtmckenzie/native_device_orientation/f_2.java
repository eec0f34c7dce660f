/*
 * Stand-in for the device orientation plugin's orientation listener (outside code no registry serves
 * as used here): a holds the reader, b the context read from, c the callback whose b is the event
 * forwarder, e the last orientation sent.
 */
package com.github.rmtmckenzie.native_device_orientation;

import android.content.Context;

import orientation.OrientationReader;

public final class f_2 {
    public final OrientationReader a;
    public final Context b;
    public final Callback c;
    public e_2 e;

    public f_2(OrientationReader reader, Context context, Object forwarder) {
        this.a = reader;
        this.b = context;
        this.c = new Callback(forwarder);
    }

    public static final class Callback {
        public final Object b;

        public Callback(Object forwarder) {
            this.b = forwarder;
        }
    }
}
