/*
 * Robolectric tests of UsbDemoActivity with a USB printer attached under vendor id 4611 before the
 * activity is built, so the set-up screen finds it as foundDevice. The connection and both
 * endpoints are static and outlive the activity, so After nulls them. Permission answers arrive as
 * the same broadcast that PrinterRegistry requests, and the tests read results from views by id
 * and from the printer's received text.
 */
package app.usb.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.ShadowPrinterConnection;
import standin.UsbLabelPrinter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPrinterConnection.class)
public class UsbDemoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private UsbLabelPrinter printer;
    private UsbDemoActivity screen;

    @Before
    public void openScreen() {
        printer = UsbLabelPrinter.attach(app, 4611, "Stand-in LP-1", true);
        screen = Robolectric.buildActivity(UsbDemoActivity.class).setup().get();
    }

    @After
    public void clearSharedConnection() {
        UsbDemoActivity.connection = null;
        UsbDemoActivity.outEndpoint = null;
        UsbDemoActivity.inEndpoint = null;
    }

    /**
     * The extras use the keys of UsbManager.EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED, and idling
     * runs the receiver before any assert.
     */
    private void answerPermission(boolean granted) {
        app.sendBroadcast(new Intent("com.android.example.USB_PERMISSION")
                .putExtra("device", printer.device).putExtra("permission", granted));
        ShadowLooper.idleMainLooper();
    }

    private String status() {
        return ((TextView) screen.findViewById(2131230720)).getText().toString();
    }

    @Test
    public void grantedPermissionSetsThePrinterUpAndDeniedSetsNothingUp() {
        assertEquals(printer.device, screen.foundDevice);
        // A denial leaves no connection and an empty status; a grant shows "Success" and sets the
        // IN endpoint, whose address is 0x81.
        answerPermission(false);
        assertNull(UsbDemoActivity.connection);
        assertEquals("", status());

        answerPermission(true);
        assertEquals("Success", status());
        assertNotNull(UsbDemoActivity.connection);
        assertEquals(0x81, UsbDemoActivity.inEndpoint.getAddress());
    }

    @Test
    public void opensWithoutAPrinterAndTheModelButtonShowsMinusOne() {
        // Removing the device and building a new screen gives one with no device, and the button
        // with id 2131230721 then shows "-1".
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).removeUsbDevice(printer.device);
        screen = Robolectric.buildActivity(UsbDemoActivity.class).setup().get();
        assertNull(screen.foundDevice);
        screen.findViewById(2131230721).performClick();
        assertEquals("-1", status());
    }

    @Test
    public void readersKeepEveryByteOfTheAnswer() {
        // The printer answers each OUT "X" line with X and a line end. UsbTransferTask with 0,
        // UsbTransferTask with 1 and the activity's own run each read into received, and both
        // answers to the second send are kept.
        answerPermission(true);
        screen.sendBytes("OUT \"A\"\r\n".getBytes());
        new UsbTransferTask(screen, 0).run();
        screen.sendBytes("OUT \"B\"\r\nOUT \"C\"\r\n".getBytes());
        new UsbTransferTask(screen, 1).run();
        screen.sendBytes("OUT \"D\"\r\n".getBytes());
        screen.run();
        assertEquals("A\r\nB\r\nC\r\nD\r\n", screen.received.toString());
    }

    @Test
    public void modelButtonShowsThePrintersModelOnEveryPress() {
        answerPermission(true);
        screen.findViewById(2131230721).performClick();
        // trim drops whitespace around the model name; the second press gives the same name, and
        // the last bytes sent are OUT "ENDLINE".
        assertEquals("Stand-in LP-1", status().trim());
        screen.findViewById(2131230721).performClick();
        assertEquals("Stand-in LP-1", status().trim());
        assertTrue(printer.receivedText().endsWith("OUT \"ENDLINE\"\r\n"));
    }

    @Test
    public void feedButtonSendsFeedTwiceAndShowsTheReply() {
        answerPermission(true);
        screen.findViewById(2131230722).performClick();
        // One press sends FEED 100 twice, leaves the status empty and shows "0" in the view with
        // id 2131230724.
        assertEquals("FEED 100\nFEED 100\n", printer.receivedText());
        assertEquals("", status());
        assertEquals("0", ((TextView) screen.findViewById(2131230724)).getText().toString());
    }

    @Test
    public void closeButtonClosesTheConnection() {
        answerPermission(true);
        screen.findViewById(2131230723).performClick();
        assertNull(UsbDemoActivity.connection);
        assertNull(UsbDemoActivity.outEndpoint);
        // With the statics cleared, sendBytes gives "-1" instead of sending.
        assertEquals("-1", screen.sendBytes("CLS\r\n".getBytes()));
    }

    @Test
    public void optionsMenuInflates() {
        // A PopupMenu anchored to the status view supplies the Menu that onCreateOptionsMenu
        // fills.
        PopupMenu popup = new PopupMenu(screen, screen.findViewById(2131230720));
        assertTrue(screen.onCreateOptionsMenu(popup.getMenu()));
    }
}
