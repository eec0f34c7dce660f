/*
 * Wraps two platform calls: parsing HTML in legacy mode, and marking an accessibility node as not
 * important for accessibility.
 */
package compat;

import android.text.Html;
import android.text.Spanned;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class HtmlAccessibility {
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static void hideFromAccessibility(AccessibilityNodeInfo info) {
        info.setImportantForAccessibility(false);
    }
}
