/*
 * Tests ThinBtClient against a NetworkLabelPrinter at its own host and port, with a fresh printer
 * and client for each test. The printer records the bytes it receives and answers status queries
 * from its status field, so tests set that field and compare awaitText with the command text they
 * expect. sendEveryCommand is shared with BrotherUsbPrinterTest, which holds the USB client to the
 * same bytes.
 */
package app.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.NetworkLabelPrinter;

@RunWith(RobolectricTestRunner.class)
public class ThinBtClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NetworkLabelPrinter printer;
    private ThinBtClient client;

    @Before
    public void startPrinter() throws Exception {
        printer = new NetworkLabelPrinter();
        client = new ThinBtClient(app, printer.host(), printer.port());
    }

    @After
    public void stopPrinter() throws Exception {
        printer.close();
    }

    @Test
    public void connectsToAListeningPrinterOnly() throws Exception {
        assertEquals(printer.endpoint(), client.getEndpoint());
        assertTrue(client.connect());
        // Port "1" has nothing listening, so connect reports false instead of throwing.
        assertFalse(new ThinBtClient(app, printer.host(), "1").connect());
    }

    @Test
    public void commandsPutTheirBytesOnTheWire() throws Exception {
        assertTrue(client.connect());
        String wire = sendEveryCommand(client);
        // END is the last thing sent and has no line ending, so waiting for it waits for the whole
        // stream.
        assertEquals(wire, printer.awaitText("END"));
    }

    /** Sends each command once, checking it reports success, and gives the bytes they make. */
    static String sendEveryCommand(PrinterConnection printer) {
        // As the expected text shows, 40, 30, 4, 8 give SIZE 40 mm, 30 mm, SPEED 4 and DENSITY 8;
        // a fifth argument of 0 adds GAP from the last two (2 mm, 0 mm), 1 adds BLINE (3 mm, 1
        // mm), and 2 adds only an empty line.
        assertTrue(printer.setupLabel(40, 30, 4, 8, 0, 2, 0));
        assertTrue(printer.setupLabel(40, 30, 4, 8, 1, 3, 1));
        assertTrue(printer.setupLabel(40, 30, 4, 8, 2, 3, 1));
        assertTrue(printer.clearBuffer());
        // Text and barcode arguments go out in call order: the first two are joined by a bare
        // comma, each later one is preceded by a space and a comma, and the strings are quoted.
        assertTrue(printer.printText(10, 20, "3", 1, 0, 1, "Hi"));
        assertTrue(printer.printBarcode(10, 20, "128", 0, 1, 100, 2, 2, "ABC"));
        assertTrue(printer.printCopies(2, 1));
        assertTrue(printer.formFeed());
        assertTrue(printer.setTearOff());
        assertTrue(printer.sendText("HOME\r\n"));
        assertTrue(printer.sendBytes(new byte[] {'E', 'N', 'D'}));
        return "SIZE 40 mm, 30 mm\r\nSPEED 4\r\nDENSITY 8\r\nGAP 2 mm, 0 mm\r\n"
                + "SIZE 40 mm, 30 mm\r\nSPEED 4\r\nDENSITY 8\r\nBLINE 3 mm, 1 mm\r\n"
                + "SIZE 40 mm, 30 mm\r\nSPEED 4\r\nDENSITY 8\r\n\r\n"
                + "CLS\r\n"
                + "TEXT 10,20 ,\"3\" ,1 ,0 ,1 ,\"Hi\"\r\n"
                + "BARCODE 10,20 ,\"128\" ,0 ,1 ,100 ,2 ,2 ,\"ABC\"\r\n"
                + "PRINT 2, 1\r\n"
                + "FORMFEED\r\n"
                + "SET TEAR OFF\r\n"
                + "HOME\r\n"
                + "END";
    }

    @Test
    public void fileSendsStageTheFileAndDownloadIt() throws Exception {
        File source = new File(app.getCacheDir(), "source.bmp");
        Files.write(source.toPath(), "BMP-DATA".getBytes(StandardCharsets.ISO_8859_1));
        assertTrue(client.connect());
        // The source is rewritten to "BMP" before the third send, so that send carries 3 bytes,
        // and the staged file under the app's external Downloads files dir ends up holding "BMP",
        // the latest content.
        assertTrue(client.stageAndSendFile(source.getPath(), "logo.bmp"));
        assertTrue(client.sendFileDirect(source.getPath(), "logo.bmp"));
        Files.write(source.toPath(), "BMP".getBytes(StandardCharsets.ISO_8859_1));
        assertTrue(client.stageAndSendFileAlt(source.getPath(), "logo.bmp"));
        assertEquals("DOWNLOAD F,\"logo.bmp\",8,BMP-DATA" + "DOWNLOAD F,\"logo.bmp\",8,BMP-DATA"
                + "DOWNLOAD F,\"logo.bmp\",3,BMP", printer.awaitText(",3,BMP"));
        File staged = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "logo.bmp");
        assertArrayEquals("BMP".getBytes(StandardCharsets.ISO_8859_1), Files.readAllBytes(staged.toPath()));
    }

    @Test
    public void emptyFilesSendAnEmptyDownload() throws Exception {
        File source = new File(app.getCacheDir(), "empty.bmp");
        Files.write(source.toPath(), new byte[0]);
        assertTrue(client.connect());
        // Runs off the test thread with a five-second limit, so a read that never ends on an empty
        // file fails the test; each zero-byte send is a header with 0 and no data.
        assertTrue(CompletableFuture.supplyAsync(() -> client.stageAndSendFile(source.getPath(), "a.bmp")
                && client.sendFileDirect(source.getPath(), "b.bmp")
                && client.stageAndSendFileAlt(source.getPath(), "c.bmp")).get(5, TimeUnit.SECONDS));
        assertEquals("DOWNLOAD F,\"a.bmp\",0,DOWNLOAD F,\"b.bmp\",0,DOWNLOAD F,\"c.bmp\",0,",
                printer.awaitText("c.bmp\",0,"));
    }

    @Test
    public void readStatusGivesThePrintersStatusCode() throws Exception {
        assertTrue(client.connect());
        // Status comes back as two uppercase hex digits of the byte read as unsigned: 4 gives
        // "04", 12 gives "0C" and (byte) 0x80 gives "80", while status 7 gives an empty string.
        // Each call sends one query, five in all.
        assertEquals("00", client.readStatus(200));
        printer.status = 4;
        assertEquals("04", client.readStatus(200));
        printer.status = 12;
        assertEquals("0C", client.readStatus(200));
        printer.status = (byte) 0x80;
        assertEquals("80", client.readStatus(200));
        printer.status = 7;
        assertEquals("", client.readStatus(200));
        assertEquals("\u001b!?\u001b!?\u001b!?\u001b!?\u001b!?", printer.awaitText("?"));
    }

    @Test
    public void callsWhileNotConnectedOrClosedFail() throws Exception {
        // Before connect every command returns false, close returns false and readStatus gives
        // "-1"; after connect and close the same failures come back.
        assertFalse(client.setupLabel(40, 30, 4, 8, 0, 2, 0));
        assertFalse(client.clearBuffer());
        assertFalse(client.printText(10, 20, "3", 1, 0, 1, "Hi"));
        assertFalse(client.printBarcode(10, 20, "128", 0, 1, 100, 2, 2, "ABC"));
        assertFalse(client.printCopies(2, 1));
        assertFalse(client.formFeed());
        assertFalse(client.setTearOff());
        assertFalse(client.sendText("HOME\r\n"));
        assertFalse(client.sendBytes(new byte[] {1}));
        assertFalse(client.closeAfterDelay(0));
        assertEquals("-1", client.readStatus(0));

        assertTrue(client.connect());
        assertTrue(client.closeAfterDelay(10));
        assertFalse(client.formFeed());
        assertEquals("-1", client.readStatus(0));
    }
}
