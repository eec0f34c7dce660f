/*
 * Bundles a MethodCall with its reply handle so each handler takes a single argument.
 */
package printer;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * One call from the Flutter side. A reply body sets its value through state or flag (the same
 * reply), and that value goes to the caller's Result.
 */
public final class PrintCall {
    public final MethodCall methodCall;
    public final Map<String, Object> arguments;
    public final Reply state;
    public final Reply flag;

    public PrintCall(MethodCall methodCall, MethodChannel.Result result) {
        this.methodCall = methodCall;
        this.arguments = methodCall.arguments();
        this.state = new Reply(result);
        // Both fields hold one Reply, so calling set through each of them sends two replies to the
        // same Result.
        this.flag = this.state;
    }

    public static final class Reply {
        private final MethodChannel.Result result;

        Reply(MethodChannel.Result result) {
            this.result = result;
        }

        /**
         * Only success replies go through here; error replies go to the Result directly, as the
         * catch in onMethodCall does.
         */
        public void set(Object value) {
            result.success(value);
        }
    }
}
