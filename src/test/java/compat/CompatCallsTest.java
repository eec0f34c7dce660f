/*
 * Tests the HtmlAccessibility and WindowInsetsCalls helpers against framework objects built under
 * Robolectric, and reads each effect back through the framework's own getters rather than through
 * the helpers. The first test covers parsing HTML into styled spans and clearing a node's
 * accessibility importance. The second covers setting insets on a builder and toggling the light
 * status and navigation bar flags on a real window's controller. It also covers removing a view's
 * insets animation callback.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatCallsTest {
    @Test
    public void htmlIsParsedAndNodeIsHiddenFromAccessibility() {
        Spanned text = HtmlAccessibility.fromHtml("<b>Hi</b> there");
        assertEquals("Hi there", text.toString());
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());

        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        // This is set to true first, so the assertion below proves the helper cleared it rather
        // than finding a default false.
        info.setImportantForAccessibility(true);
        HtmlAccessibility.hideFromAccessibility(info);
        assertFalse(info.isImportantForAccessibility());
    }

    @Test
    public void barAndInsetsCallsSetWhatTheyName() {
        WindowInsets.Builder builder = new WindowInsets.Builder();
        // Insets.of takes left, top, right and bottom, so the status bars get 1, 2, 3 and 4.
        WindowInsetsCalls.setInsets(builder, WindowInsets.Type.statusBars(), Insets.of(1, 2, 3, 4));
        assertEquals(Insets.of(1, 2, 3, 4), builder.build().getInsets(WindowInsets.Type.statusBars()));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        int lightStatus = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        int lightNavigation = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        WindowInsetsCalls.setLightStatusBars(controller);
        WindowInsetsCalls.setLightNavigationBars(controller);
        // Masking with both light flags ignores any other appearance bits the window has; with
        // both flags set, the masked value equals their OR.
        assertEquals(lightStatus | lightNavigation, controller.getSystemBarsAppearance() & (lightStatus | lightNavigation));
        WindowInsetsCalls.clearLightStatusBars(controller);
        // Clearing the status flag must leave the navigation flag set, which shows each clear
        // touches only its own bit.
        assertEquals(lightNavigation, controller.getSystemBarsAppearance() & (lightStatus | lightNavigation));
        WindowInsetsCalls.clearLightNavigationBars(controller);
        assertEquals(0, controller.getSystemBarsAppearance() & (lightStatus | lightNavigation));

        View view = new View(activity);
        List<WindowInsetsAnimation> prepared = new ArrayList<>();
        // DISPATCH_MODE_STOP keeps the animation from being dispatched on to children; the
        // callback only records what onPrepare receives.
        view.setWindowInsetsAnimationCallback(new WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
            @Override
            public void onPrepare(WindowInsetsAnimation animation) {
                prepared.add(animation);
            }

            @Override
            public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> running) {
                return insets;
            }
        });
        WindowInsetsAnimation animation = new WindowInsetsAnimation(WindowInsets.Type.ime(), null, 100);
        view.dispatchWindowInsetsAnimationPrepare(animation);
        assertEquals(1, prepared.size());
        // Once the callback is cleared, the second dispatch must not reach it, so the list stays
        // at one entry.
        WindowInsetsCalls.clearInsetsAnimationCallback(view);
        view.dispatchWindowInsetsAnimationPrepare(animation);
        assertEquals(1, prepared.size());
        // An identity check: the callback received the very object that was dispatched.
        assertTrue(prepared.get(0) == animation);
    }
}
