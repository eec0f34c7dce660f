/*
 * Robolectric tests of BrotherUsbPrinter against a printer attached with UsbLabelPrinter.attach,
 * with ShadowPrinterConnection installed for the USB link. The client works through
 * UsbDemoActivity's static connection, so every test connects on its own and the After hook nulls
 * the connection so that no test inherits another's link. The expected command bytes come from
 * ThinBtClientTest.sendEveryCommand, which holds the USB and network clients to one wire format.
 */
package app.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.usb.demo.UsbDemoActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ShadowPrinterConnection;
import standin.UsbLabelPrinter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPrinterConnection.class)
public class BrotherUsbPrinterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BrotherUsbPrinter client = new BrotherUsbPrinter(app);

    @After
    public void clearSharedConnection() {
        UsbDemoActivity.connection = null;
    }

    @Test
    public void connectNeedsTheAttachedPrinterAndPermission() {
        // The endpoint is the vendor id as text: 1273 gives "1273", the same string the plugin
        // test passes as printerId to reach the USB branch.
        assertEquals("1273", client.getEndpoint());
        // Nothing attached fails, attached with the last argument false still fails, and only true
        // connects.
        assertFalse(client.connect());
        UsbLabelPrinter.attach(app, 1273, "Stand-in LP-1", false);
        assertFalse(client.connect());
        UsbLabelPrinter.attach(app, 1273, "Stand-in LP-1", true);
        assertTrue(client.connect());
    }

    @Test
    public void commandsGoOutOnTheOutEndpoint() {
        UsbLabelPrinter printer = UsbLabelPrinter.attach(app, 1273, "Stand-in LP-1", true);
        assertTrue(client.connect());
        assertEquals(ThinBtClientTest.sendEveryCommand(client), printer.receivedText());
    }

    @Test
    public void fileSendsStageTheFileAndDownloadIt() throws Exception {
        UsbLabelPrinter printer = UsbLabelPrinter.attach(app, 1273, "Stand-in LP-1", true);
        File source = new File(app.getCacheDir(), "source.bmp");
        Files.write(source.toPath(), "BMP-DATA".getBytes(StandardCharsets.ISO_8859_1));
        assertTrue(client.connect());
        assertTrue(client.stageAndSendFile(source.getPath(), "logo.bmp"));
        assertTrue(client.sendFileDirect(source.getPath(), "logo.bmp"));
        assertTrue(client.stageAndSendFileAlt(source.getPath(), "logo.bmp"));
        // "BMP-DATA" is 8 bytes, so each of the three methods sends this header with 8 and then
        // the content, with no separator between sends.
        String download = "DOWNLOAD F,\"logo.bmp\",8,BMP-DATA";
        assertEquals(download + download + download, printer.receivedText());
    }

    @Test
    public void emptyFilesSendAnEmptyDownload() throws Exception {
        UsbLabelPrinter printer = UsbLabelPrinter.attach(app, 1273, "Stand-in LP-1", true);
        File source = new File(app.getCacheDir(), "empty.bmp");
        Files.write(source.toPath(), new byte[0]);
        assertTrue(client.connect());
        // Runs off the test thread with a five-second limit, so a hang on empty input fails the
        // test instead of blocking it; a zero-byte file sends a count of 0 and nothing after the
        // comma.
        assertTrue(CompletableFuture.supplyAsync(() -> client.stageAndSendFile(source.getPath(), "a.bmp")
                && client.sendFileDirect(source.getPath(), "b.bmp")).get(5, TimeUnit.SECONDS));
        assertEquals("DOWNLOAD F,\"a.bmp\",0,DOWNLOAD F,\"b.bmp\",0,", printer.receivedText());
    }

    @Test
    public void readStatusGivesWhatThePrinterAnswered() {
        UsbLabelPrinter printer = UsbLabelPrinter.attach(app, 1273, "Stand-in LP-1", true);
        assertTrue(client.connect());
        assertEquals("00", client.readStatus(50));
        printer.status = 2;
        // Status byte 2 reads back as the two hex digits "02", and each readStatus sends the query
        // once, so two reads leave two queries.
        assertEquals("02", client.readStatus(50));
        assertEquals("\u001b!?\u001b!?", printer.receivedText());
    }

    @Test
    public void closeAfterDelayClearsTheConnection() {
        UsbLabelPrinter.attach(app, 1273, "Stand-in LP-1", true);
        assertTrue(client.connect());
        assertTrue(client.closeAfterDelay(10));
        // After close the static link is gone, so every later call reports failure: false, "-1"
        // from readStatus, and false from a second close.
        assertNull(UsbDemoActivity.connection);
        assertNull(UsbDemoActivity.outEndpoint);
        assertFalse(client.clearBuffer());
        assertFalse(client.printCopies(2, 1));
        assertEquals("-1", client.readStatus(10));
        assertFalse(client.closeAfterDelay(0));
    }
}
