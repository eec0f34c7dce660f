/*
 * Stand-in for the device orientation plugin's reader (outside code no registry serves as used
 * here). It works the orientation out from the display's rotation and the configuration.
 */
package orientation;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;

import com.github.rmtmckenzie.native_device_orientation.NativeOrientation;

public final class OrientationReader {
    public static NativeOrientation getOrientation(Context context) {
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        // The rotation tells which way up the configuration's orientation is held.
        boolean turned = rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270;
        switch (context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return turned ? NativeOrientation.PortraitDown : NativeOrientation.PortraitUp;
            case Configuration.ORIENTATION_LANDSCAPE:
                return turned ? NativeOrientation.LandscapeRight : NativeOrientation.LandscapeLeft;
            default:
                return NativeOrientation.Unknown;
        }
    }
}
