/*
 * Camera info that hands the base camera's info straight to its E_2 superclass.
 */
package virtualcamera;

import androidx.camera.core.impl.E_2;
import androidx.camera.core.impl.q_2;

public final class VirtualCameraInfo extends E_2 {
    public VirtualCameraInfo(q_2 baseCameraInfo) {
        super(baseCameraInfo);
    }
}
