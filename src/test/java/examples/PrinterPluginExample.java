/*
 * Acts as the Flutter side for PrinterPlugin. It attaches the plugin through an engine binding
 * with an empty messenger, then sends a fixed sequence of method calls to a NetworkLabelPrinter
 * listening on the loopback interface. Each call gets an empty printInfo map added to its
 * arguments. The helper then waits, pumping the main looper, until the plugin answers through its
 * Result, so the calls run strictly one after another. Nothing is asserted: each reply is printed,
 * and at the end so is every byte the printer received.
 */
package examples;

import android.app.Application;

import app.print.PrinterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.NetworkLabelPrinter;

/** Does the Flutter side's part: attaches the plugin and sends it printer calls. */
@RunWith(RobolectricTestRunner.class)
public class PrinterPluginExample {
    private final PrinterPlugin plugin = new PrinterPlugin();

    @Test
    public void printOnTheNetworkPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, new BinaryMessenger() {}));
        try (NetworkLabelPrinter printer = new NetworkLabelPrinter()) {
            String id = printer.endpoint();
            call("connect", Map.of("printerId", id));
            call("printTextJob", Map.of("printerId", id, "content", "Hello", "x", 10, "y", 20, "size", "3",
                    "rotation", 0, "xMultiplication", 1, "yMultiplication", 1));
            call("printQuantityJob", Map.of("printerId", id, "quantity", 1, "copy", 1));
            call("printDelayJob", Map.of("printerId", id, "delayMillis", 100));
            call("handlePrinterTimeout", Map.of("printerId", id, "timeout", 100));
            call("printQuantityJob", Map.of("printerId", id, "quantity", 1, "copy", 1));
            // Decoding as ISO-8859-1 maps each byte to one char, and CRLF and ESC are then spelled
            // out so control bytes stay readable.
            System.out.println("printer received: "
                    + new String(printer.received(), StandardCharsets.ISO_8859_1).replace("\r\n", "\\r\\n").replace("\u001b", "ESC"));
        }
    }

    /**
     * The arguments are copied first because Map.of gives an immutable map, which cannot take the
     * added printInfo entry.
     */
    private void call(String method, Map<String, Object> arguments) throws InterruptedException {
        Map<String, Object> args = new HashMap<>(arguments);
        args.put("printInfo", new HashMap<String, Object>());
        AtomicReference<Object> reply = new AtomicReference<>();
        plugin.onMethodCall(new MethodCall(method, args), new MethodChannel.Result() {
            public void success(Object result) { reply.set(result); }
            public void error(String code, String message, Object details) { reply.set("error: " + message); }
            public void notImplemented() { reply.set("not implemented"); }
        });
        // Waits until any Result method sets the reply. The main looper is idled on each round so
        // that work posted to the main thread can run and answer. There is no time limit, so the
        // loop only ends once a reply is set.
        while (reply.get() == null) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        System.out.println(method + " -> \"" + reply.get() + "\"");
    }
}
