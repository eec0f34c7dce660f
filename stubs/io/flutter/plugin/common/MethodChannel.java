/*
 * Stand-in for the Flutter engine's MethodChannel (the engine is not rebuilt): it keeps the handler
 * that the engine would hand the Dart side's calls to.
 */
package io.flutter.plugin.common;

public final class MethodChannel {
    public MethodCallHandler handler;

    /**
     * Both are ignored; Flutter's channel registers its handler with the messenger under this
     * name.
     */
    public MethodChannel(BinaryMessenger messenger, String name) {}

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    /** The reply to one call, given once. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
