/*
 * Does what EmitPrinterStatusWithBluetooth does, but for a PrinterController owner. k sets the
 * captured PrinterInfo.ErrorCode on a new PrinterStatus and converts it with Printer.statusToMap.
 * It then sends v3.s_2.a applied to two pairs: "printerStatus" with that map and "btPre" with the
 * converted BluetoothPreference. h first obtains from d a copy bound to the new continuation.
 */
package printer;

import B1.F5;

import channel.MessageSink;

import com.brother.ptouch.sdk.BluetoothPreference;
import com.brother.ptouch.sdk.PrinterInfo;
import com.brother.ptouch.sdk.PrinterStatus;

import java.util.HashMap;

public final class EmitPrinterStatusWithBluetoothPref extends z3.f_2 implements G3.p_2 {
    public final PrinterInfo.ErrorCode $errorCode;
    public final PrinterController this$0;

    public EmitPrinterStatusWithBluetoothPref(PrinterController printerController, PrinterInfo.ErrorCode errorCode, x3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = printerController;
        this.$errorCode = errorCode;
    }

    @Override
    public final x3.d_2 d(Object obj, x3.d_2 continuation) {
        return new EmitPrinterStatusWithBluetoothPref(this.this$0, this.$errorCode, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((EmitPrinterStatusWithBluetoothPref) d((R3.v_2) scope, (x3.d_2) continuation)).k(u3.i_2.a);
    }

    @Override
    public final Object k(Object obj) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        F5.b(obj);
        MessageSink sink = this.this$0.sink;
        PrinterStatus status = new PrinterStatus();
        PrinterInfo.ErrorCode errorCode = this.$errorCode;
        status.errorCode = errorCode;
        HashMap map = Printer.statusToMap(status);
        // The second pair converts a freshly constructed BluetoothPreference, so its values are
        // only the constructor's.
        sink.send(v3.s_2.a(new u3.c_2("printerStatus", map), new u3.c_2("btPre", Printer.bluetoothPreferenceToMap(new BluetoothPreference()))));
        return u3.i_2.a;
    }
}
