/*
 * Stand-in for the Flutter engine's activity. The engine is a host program that no registry serves,
 * so this plain Activity only lets the app's own activity start; it renders nothing.
 */
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {}
