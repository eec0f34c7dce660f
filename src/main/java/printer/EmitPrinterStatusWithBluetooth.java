/*
 * Sends a status built from a captured PrinterInfo.ErrorCode, together with Bluetooth preferences,
 * through the owning PrinterSession's sink. k fills a new PrinterStatus with the error code and
 * converts it with Printer.statusToMap. It pairs the result under "printerStatus" with a converted
 * new BluetoothPreference under "btPre" and passes both pairs to v3.s_2.a. h runs k on a fresh
 * instance from d.
 */
package printer;

import B1.F5;

import channel.MessageSink;

import com.brother.ptouch.sdk.BluetoothPreference;
import com.brother.ptouch.sdk.PrinterInfo;
import com.brother.ptouch.sdk.PrinterStatus;

import java.util.HashMap;

public final class EmitPrinterStatusWithBluetooth extends z3.f_2 implements G3.p_2 {
    public final PrinterInfo.ErrorCode $errorCode;
    public final PrinterSession this$0;

    public EmitPrinterStatusWithBluetooth(PrinterSession printerSession, PrinterInfo.ErrorCode errorCode, x3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = printerSession;
        this.$errorCode = errorCode;
    }

    @Override
    public final x3.d_2 d(Object obj, x3.d_2 continuation) {
        return new EmitPrinterStatusWithBluetooth(this.this$0, this.$errorCode, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((EmitPrinterStatusWithBluetooth) d((R3.v_2) scope, (x3.d_2) continuation)).k(u3.i_2.a);
    }

    @Override
    public final Object k(Object obj) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        F5.b(obj);
        MessageSink sink = this.this$0.sink;
        PrinterStatus printerStatus = new PrinterStatus();
        PrinterInfo.ErrorCode errorCode = this.$errorCode;
        printerStatus.errorCode = errorCode;
        HashMap map = Printer.statusToMap(printerStatus);
        // The BluetoothPreference is newly built, so "btPre" carries only what its constructor
        // sets.
        sink.send(v3.s_2.a(new u3.c_2("printerStatus", map), new u3.c_2("btPre", Printer.bluetoothPreferenceToMap(new BluetoothPreference()))));
        return u3.i_2.a;
    }
}
