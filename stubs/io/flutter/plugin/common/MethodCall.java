/*
 * Stand-in for the Flutter engine's MethodCall: the name of a call from the Dart side and its
 * arguments (a map for the printer calls).
 */
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T arguments() {
        return (T) arguments;
    }

    /** The value under key in the argument map, or null when it is absent. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        // Null arguments throw here; Flutter's returns null for them and also reads JSONObject
        // arguments.
        return (T) ((Map<?, ?>) arguments).get(key);
    }
}
