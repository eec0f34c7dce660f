/*
 * Stand-in for the URL launcher plugin's web view screen (outside code no registry serves as used
 * here): a plain activity that the app's receiver can finish.
 */
package io.flutter.plugins.urllauncher;

import android.app.Activity;

public class WebViewActivity extends Activity {}
