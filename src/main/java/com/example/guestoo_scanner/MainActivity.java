/*
 * Runs the Flutter app through FlutterActivity's inherited behavior, adding nothing of its own.
 */
package com.example.guestoo_scanner;

import io.flutter.embedding.android.FlutterActivity;

public final class MainActivity extends FlutterActivity {}
