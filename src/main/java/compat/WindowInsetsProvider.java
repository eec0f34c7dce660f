/*
 * Reads the insets of the context's current window and returns them as a WindowInsetsCompat.
 * Callers reach it through the shared INSTANCE.
 */
package compat;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.WindowInsetsCompat;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;

public final class WindowInsetsProvider {
    public static final WindowInsetsProvider INSTANCE = new WindowInsetsProvider();

    public final WindowInsetsCompat computeWindowInsets(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // getCurrentWindowMetrics exists from API level 30. The Kotlin null checks on either side
        // throw before any conversion.
        WindowInsets windowInsets = context.getSystemService(WindowManager.class).getCurrentWindowMetrics()
                .getWindowInsets();
        Intrinsics.checkNotNullExpressionValue(windowInsets, "context.getSystemService…indowMetrics.windowInsets");
        // With a null view, the compat object is built from these insets alone and no view's root
        // insets are copied in.
        return WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null);
    }
}
