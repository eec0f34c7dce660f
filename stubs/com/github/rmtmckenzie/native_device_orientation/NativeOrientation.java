/*
 * Stand-in for the device orientation plugin's orientation value (outside code no registry serves
 * as used here).
 */
package com.github.rmtmckenzie.native_device_orientation;

public enum NativeOrientation {
    PortraitUp,
    PortraitDown,
    LandscapeLeft,
    LandscapeRight,
    Unknown
}
