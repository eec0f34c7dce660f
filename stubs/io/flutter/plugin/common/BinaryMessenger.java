/*
 * Stand-in for the Flutter engine's message channel to the Dart side (the engine is not rebuilt).
 * The app only hands it on to MethodChannel.
 */
package io.flutter.plugin.common;

/**
 * Empty, unlike Flutter's messenger, which has send and setMessageHandler.
 */
public interface BinaryMessenger {}
