/*
 * Groups several platform compatibility helpers that share untyped fields. host is the activity
 * whose window gets styled, target holds either the notification builder or the camera id map
 * depending on the helper used, and cameraInfos lists the cameras to match against. Notification
 * actions become platform actions, with each feature set only on the API level that has it. Camera
 * ids are found by matching listed ids against Camera2 infos. System bar colors and appearance
 * come from a tuple of optional values, which is kept so it can be applied again later.
 */
package app.usb.demo;

import android.app.Notification;
import android.app.RemoteInput;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.camera.core.impl.r_2;
import androidx.core.graphics.drawable.IconCompat;

import camera.Camera2InfoAdapter;

import common.ValueTuple;

import embedding.HostActivity;

import icons.IconConverter;

import insets.BarAppearanceControllerApi26;
import insets.BarAppearanceControllerApi30;
import insets.BarAppearanceControllerBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import notification.ActionBuilderApi24;
import notification.ActionBuilderApi28;
import notification.ActionBuilderApi29;
import notification.ActionBuilderApi31;
import notification.ActionBuilderFactory;
import notification.ActionBuilderSupport;
import notification.NotificationAction;
import notification.ReplyInput;

import platform.Brightness;

import support.BarAppearanceController;
import support.Checks;

public final class CompatHelper {
    /**
     * Visibility flags that reapplyWindowStyle writes to the decor view before it applies the
     * saved style again.
     */
    public int systemUiFlags;

    public Object host;
    public Object target;
    /**
     * Last tuple passed to applyWindowStyle; while it is null, reapplyWindowStyle only sets the
     * flags.
     */
    public Object pendingStyle;
    public Object cameraInfos;

    /**
     * The masks clear single bits: -2 drops the bit with value 1 (DEFAULT_SOUND) and -3 drops the
     * bit with value 2 (DEFAULT_VIBRATE), so other defaults such as lights stay set.
     */
    public static void clearSoundAndVibration(Notification notification) {
        notification.sound = null;
        notification.vibrate = null;
        notification.defaults &= -2;
        notification.defaults &= -3;
    }

    public void addAction(NotificationAction action) {
        IconCompat icon = action.getIcon();
        // The icon is converted only when present; a null icon is passed on as null.
        Notification.Action.Builder builder = ActionBuilderFactory.create(icon != null ? IconConverter.toIcon(icon, null) : null, action.title, action.actionIntent);
        ReplyInput[] replyInputs = action.remoteInputs;
        if (replyInputs != null) {
            // Each reply input is first converted into a platform array, then added to the builder
            // in the same order.
            RemoteInput[] remoteInputArr = new RemoteInput[replyInputs.length];
            for (int i = 0; i < replyInputs.length; i++) {
                remoteInputArr[i] = ReplyInput.toPlatform(replyInputs[i]);
            }
            for (RemoteInput remoteInput : remoteInputArr) {
                ActionBuilderSupport.addRemoteInput(builder, remoteInput);
            }
        }
        // Extras are copied into a new Bundle so the keys put below leave the action's own extras
        // unchanged.
        Bundle bundle = action.extras != null ? new Bundle(action.extras) : new Bundle();
        // Each flag is stored in the extras on every API level and is also set on the builder
        // where the platform supports it.
        bundle.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies);
        if (Build.VERSION.SDK_INT >= 24) {
            ActionBuilderApi24.setAllowGeneratedReplies(builder, action.allowGeneratedReplies);
        }
        // Semantic action is always 0 and, from API 31, authentication is never required, whatever
        // the action holds.
        bundle.putInt("android.support.action.semanticAction", 0);
        if (Build.VERSION.SDK_INT >= 28) {
            ActionBuilderApi28.setSemanticAction(builder, 0);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            ActionBuilderApi29.setContextual(builder, action.contextual);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            ActionBuilderApi31.setAuthenticationRequired(builder, false);
        }
        bundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface);
        ActionBuilderSupport.addExtras(builder, bundle);
        // target must be a Notification.Builder here or the cast throws.
        ActionBuilderSupport.addAction((Notification.Builder) this.target, ActionBuilderSupport.build(builder));
    }

    // Returns the first id listed under the key that belongs to one of the known cameras
    public String findCameraId(String str) {
        // Here target is a map from a key to a list of camera id strings.
        HashMap cameraIds = (HashMap) this.target;
        if (!cameraIds.containsKey(str)) {
            // An unknown key returns null without looking at the cameras.
            return null;
        }
        // Ids are tried in list order, each against every known camera, and the first match wins:
        // with ids ["1","0"] and both cameras known, "1" is returned.
        for (String str2 : (List<String>) cameraIds.get(str)) {
            for (r_2 cameraInfo : (ArrayList<r_2>) this.cameraInfos) {
                r_2 implementation = cameraInfo.k();
                // Each info must carry a Camera2 implementation before its id is read; the cast
                // below depends on this check.
                Checks.checkState("CameraInfo doesn't contain Camera2 implementation.", implementation instanceof Camera2InfoAdapter);
                if (str2.equals(((Camera2InfoAdapter) ((Camera2InfoAdapter) implementation).wrapped.info).cameraId)) {
                    return str2;
                }
            }
        }
        return null;
    }

    public void applyWindowStyle(ValueTuple style) {
        BarAppearanceController controller;
        Window window = ((HostActivity) this.host).getWindow();
        // Calling getDecorView makes the window create its decor view before the controller and
        // flags are used.
        window.getDecorView();
        // The controller class is chosen by API level: 30 and up, 26 to 29, or older.
        if (Build.VERSION.SDK_INT >= 30) {
            controller = new BarAppearanceControllerApi30(window);
        } else if (Build.VERSION.SDK_INT >= 26) {
            controller = new BarAppearanceControllerApi26(window);
        } else {
            controller = new BarAppearanceControllerBase(window);
        }
        if (Build.VERSION.SDK_INT < 30) {
            // draw system bar backgrounds and clear the translucent bar flags
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(201326592);
        }
        // Every tuple slot is optional and null slots are skipped: first is status color, second
        // status brightness, third status contrast, fourth navigation color, fifth navigation
        // brightness, sixth divider color, seventh navigation contrast.
        Brightness statusBarBrightness = (Brightness) style.second;
        if (statusBarBrightness != null) {
            // DARK turns light status bars on and LIGHT turns them off; any other value changes
            // nothing.
            switch (statusBarBrightness) {
                case DARK:
                    controller.setLightStatusBars(true);
                    break;
                case LIGHT:
                    controller.setLightStatusBars(false);
                    break;
                default:
                    break;
            }
        }
        Integer num = (Integer) style.first;
        if (num != null) {
            window.setStatusBarColor(num.intValue());
        }
        Boolean bool = (Boolean) style.third;
        if (bool != null && Build.VERSION.SDK_INT >= 29) {
            window.setStatusBarContrastEnforced(bool.booleanValue());
        }
        // Navigation bar brightness and color are applied only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            Brightness navigationBarBrightness = (Brightness) style.fifth;
            if (navigationBarBrightness != null) {
                switch (navigationBarBrightness) {
                    case DARK:
                        controller.setLightNavigationBars(true);
                        break;
                    case LIGHT:
                        controller.setLightNavigationBars(false);
                        break;
                    default:
                        break;
                }
            }
            Integer num2 = (Integer) style.fourth;
            if (num2 != null) {
                window.setNavigationBarColor(num2.intValue());
            }
        }
        Integer num3 = (Integer) style.sixth;
        // The divider color needs API 28 and both contrast flags need API 29; on older versions
        // these values are ignored.
        if (num3 != null && Build.VERSION.SDK_INT >= 28) {
            window.setNavigationBarDividerColor(num3.intValue());
        }
        Boolean bool2 = (Boolean) style.seventh;
        if (bool2 != null && Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(bool2.booleanValue());
        }
        // Saved after all settings are applied; reapplyWindowStyle passes it back into this
        // method.
        this.pendingStyle = style;
    }

    public void reapplyWindowStyle() {
        ((HostActivity) this.host).getWindow().getDecorView().setSystemUiVisibility(this.systemUiFlags);
        ValueTuple style = (ValueTuple) this.pendingStyle;
        if (style != null) {
            applyWindowStyle(style);
        }
    }
}
