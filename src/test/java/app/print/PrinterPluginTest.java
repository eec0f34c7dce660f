/*
 * End-to-end tests of PrinterPlugin through onMethodCall, with ThinBtClient talking to a
 * NetworkLabelPrinter. Before attaches the plugin and connects that printer, so each test starts
 * with it registered under its endpoint id. After empties the registry, nulls the static USB
 * connection and closes the printer so nothing leaks into the next test. send waits for the single
 * reply, and checkRoute runs one method against a registered id, an unknown id and a closed
 * printer.
 */
package app.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import app.usb.demo.UsbDemoActivity;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import registry.PrinterRegistry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.NetworkLabelPrinter;
import standin.ShadowPrinterConnection;
import standin.UsbLabelPrinter;

@RunWith(RobolectricTestRunner.class)
public class PrinterPluginTest {
    /**
     * Has a colon, so connect takes the network branch, and
     * connectRegistersOnlyAPrinterThatAnswers shows that this connect fails, so nothing is ever
     * registered under it.
     */
    private static final String UNKNOWN = "127.0.0.1:1";
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrinterPlugin plugin = new PrinterPlugin();
    private NetworkLabelPrinter printer;
    private String id;

    @Before
    public void connectPrinter() throws Exception {
        // Attaching gives the plugin its context; the messenger never carries these calls, since
        // send calls onMethodCall directly.
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, new BinaryMessenger() {}));
        printer = new NetworkLabelPrinter();
        id = printer.endpoint();
        assertEquals(true, send("connect", args(id)));
    }

    @After
    public void stopPrinter() throws Exception {
        PrinterRegistry.INSTANCE.getPrinters().clear();
        UsbDemoActivity.connection = null;
        printer.close();
    }

    /**
     * Every call gets an empty printInfo map and the printerId; more is read as key, value pairs,
     * so ("quantity", 3, "copy", 2.0) adds two entries.
     */
    private static Map<String, Object> args(String printerId, Object... more) {
        Map<String, Object> args = new HashMap<>();
        args.put("printInfo", new HashMap<String, Object>());
        args.put("printerId", printerId);
        for (int i = 0; i < more.length; i += 2) {
            args.put((String) more[i], more[i + 1]);
        }
        return args;
    }

    /** Sends a call as the Flutter side does and waits for its one reply. */
    private Object send(String method, Map<String, Object> args) throws InterruptedException {
        // Handlers reply through Dispatchers.Main, which under Robolectric runs on this thread
        // only when the main looper is idled, so the loop pumps it for up to 1000 rounds of 5 ms,
        // about five seconds.
        List<Object> replies = new ArrayList<>();
        plugin.onMethodCall(new MethodCall(method, args), new MethodChannel.Result() {
            public void success(Object result) { replies.add(result); }
            public void error(String code, String message, Object details) { replies.add("error " + code); }
            public void notImplemented() { replies.add("notImplemented"); }
        });
        for (int i = 0; i < 1000 && replies.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // A last wait and idle would pick up a second reply, so the size check proves there was
        // exactly one.
        Thread.sleep(20);
        ShadowLooper.idleMainLooper();
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    /** The reply and the bytes sent for a registered printer, an unknown id and a closed printer. */
    private void checkRoute(String method, Object done, String wire, Object missing, Object failed, Object... more)
            throws Exception {
        // Order matters: the unknown id goes before closing, and closeAfterDelay(0) closes the
        // registered client without removing it, so the third send finds a closed printer under a
        // known id.
        assertEquals(done, send(method, args(id, more)));
        assertEquals(wire, printer.awaitText(wire));
        assertEquals(missing, send(method, args(UNKNOWN, more)));
        PrinterRegistry.INSTANCE.getPrinters().get(id).closeAfterDelay(0);
        assertEquals(failed, send(method, args(id, more)));
    }

    private String sourceFile() throws Exception {
        File source = new File(app.getCacheDir(), "source.bmp");
        // Three bytes, so the DOWNLOAD header these tests expect carries 3 before "BMP".
        Files.write(source.toPath(), "BMP".getBytes(StandardCharsets.ISO_8859_1));
        return source.getPath();
    }

    @Test
    public void connectRegistersOnlyAPrinterThatAnswers() throws Exception {
        assertTrue(PrinterRegistry.INSTANCE.getPrinters().get(id) instanceof ThinBtClient);
        // A failed connect registers nothing, so the key set stays just id.
        assertEquals(false, send("connect", args(UNKNOWN)));
        assertEquals(Set.of(id), PrinterRegistry.INSTANCE.getPrinters().keySet());
    }

    @Test
    @Config(shadows = ShadowPrinterConnection.class)
    public void connectTakesTheUsbPrinterByItsVendorId() throws Exception {
        UsbLabelPrinter usb = UsbLabelPrinter.attach(app, 1273, "Stand-in LP-1", true);
        // No colon, so "1273" picks the USB branch, which needs the ShadowPrinterConnection config
        // on this test.
        assertEquals(true, send("connect", args("1273")));
        assertEquals(true, send("sendCommand", args("1273", "command", "CLS\r\n")));
        assertEquals("CLS\r\n", usb.receivedText());
    }

    @Test
    public void clearLabel() throws Exception {
        checkRoute("clearLabel", true, "CLS\r\n", false, false);
    }

    @Test
    public void downloadFile() throws Exception {
        checkRoute("downloadFile", true, "DOWNLOAD F,\"logo.bmp\",3,BMP", false, false,
                "filePath", sourceFile(), "brotherFileName", "logo.bmp");
    }

    @Test
    public void retryPrintFile() throws Exception {
        checkRoute("retryPrintFile", true, "DOWNLOAD F,\"logo.bmp\",3,BMP", false, false,
                "filePath", sourceFile(), "brotherFileName", "logo.bmp");
    }

    @Test
    public void sendPrintFile() throws Exception {
        checkRoute("sendPrintFile", true, "DOWNLOAD F,\"logo.bmp\",3,BMP", false, false,
                "filePath", sourceFile(), "brotherFileName", "logo.bmp");
    }

    @Test
    public void printQuantityJob() throws Exception {
        // copy arrives as the Double 2.0 and still goes out as "2".
        checkRoute("printQuantityJob", true, "PRINT 3, 2\r\n", false, false, "quantity", 3, "copy", 2.0);
    }

    @Test
    public void printTextJob() throws Exception {
        // rotation 90.7 goes out as 90, cut to the whole number rather than rounded to 91.
        checkRoute("printTextJob", true, "TEXT 10,20 ,\"3\" ,90 ,1 ,2 ,\"Hi\"\r\n", false, false, "content", "Hi",
                "x", 10, "y", 20, "size", "3", "rotation", 90.7, "xMultiplication", 1, "yMultiplication", 2);
    }

    @Test
    public void checkPrinterStatus() throws Exception {
        checkRoute("checkPrinterStatus", true, "FORMFEED\r\n", false, false);
    }

    @Test
    public void printerStatusJob() throws Exception {
        checkRoute("printerStatusJob", true, "SET TEAR OFF\r\n", false, false);
    }

    @Test
    public void sendCommand() throws Exception {
        checkRoute("sendCommand", true, "HOME\r\n", false, false, "command", "HOME\r\n");
    }

    @Test
    public void sendRawData() throws Exception {
        checkRoute("sendRawData", true, "RAW", false, false, "data", "RAW".getBytes(StandardCharsets.ISO_8859_1));
    }

    @Test
    public void printDelayJobRepliesThePrinterStatus() throws Exception {
        printer.status = 2;
        // Status 2 comes back as "02" after the status query; an unknown id replies false, but a
        // closed printer replies an empty string.
        checkRoute("printDelayJob", "02", "\u001b!?", false, "", "delayMillis", 100);
    }

    @Test
    public void handlePrinterTimeoutClosesAndUnregisters() throws Exception {
        // Closing a registered printer replies "" and unregisters it, after which clearLabel
        // fails; an unknown id replies with the id itself.
        assertEquals("", send("handlePrinterTimeout", args(id, "timeout", 10)));
        assertFalse(PrinterRegistry.INSTANCE.getPrinters().containsKey(id));
        assertEquals(false, send("clearLabel", args(id)));
        assertEquals(UNKNOWN, send("handlePrinterTimeout", args(UNKNOWN, "timeout", 10)));
        // A ThinBtClient that never connected is put under id; the reply is then the id, and the
        // entry stays registered.
        PrinterRegistry.INSTANCE.getPrinters().put(id, new ThinBtClient(app, printer.host(), printer.port()));
        assertEquals(id, send("handlePrinterTimeout", args(id, "timeout", 10)));
        assertTrue(PrinterRegistry.INSTANCE.getPrinters().containsKey(id));
    }

    @Test
    public void printerScanJobListsPairedPrintersOfTheGivenModels() throws Exception {
        // Only bonded devices are searched: "LP-1 Kitchen" matches the model "LP-1", "Headset"
        // matches neither model, the device with no name is left out, and an empty models list
        // gives an empty list.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice label = adapter.getRemoteDevice("00:11:22:33:44:55");
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(label).setName("LP-1 Kitchen");
        shadowOf(headset).setName("Headset");
        BluetoothDevice unnamed = adapter.getRemoteDevice("00:11:22:33:44:77");
        shadowOf(adapter).setBondedDevices(Set.of(label, headset, unnamed));
        Map<String, String> found = Map.of("name", "LP-1 Kitchen", "address", "00:11:22:33:44:55");
        assertEquals(List.of(found), send("printerScanJob", args(id, "models", List.of("LP-1", "QL"))));
        assertEquals(List.of(), send("printerScanJob", args(id, "models", List.of())));
    }

    @Test
    public void otherCallsAreNotImplementedAndBadArgumentsGetAnError() throws Exception {
        // "print" has no handler, so the reply is notImplemented; printTextJob without its
        // arguments throws inside the handler, and the catch answers "error printer".
        assertEquals("notImplemented", send("print", args(id)));
        assertEquals("error printer", send("printTextJob", args(id)));
    }
}
