package compat;

import android.text.Html;
import android.text.Spanned;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class HtmlAccessibility {
    public static Spanned fromHtml(String html) {
        // Flag 0 is the platform's legacy HTML parsing mode.
        return Html.fromHtml(html, 0);
    }

    /**
     * Excludes the node from accessibility services.
     */
    public static void hideFromAccessibility(AccessibilityNodeInfo info) {
        info.setImportantForAccessibility(false);
    }
}
