/*
 * Turns a captured PrinterInfo.ErrorCode into a status map for the owning PrinterSession. k
 * creates a PrinterStatus, assigns the error code, converts it with Printer.statusToMap and sends
 * the map through the session's sink. h gets a fresh instance from d for the new continuation and
 * runs k on it.
 */
package printer;

import B1.F5;

import channel.MessageSink;

import com.brother.ptouch.sdk.PrinterInfo;
import com.brother.ptouch.sdk.PrinterStatus;

public final class EmitSessionPrinterStatus extends z3.f_2 implements G3.p_2 {
    public final PrinterInfo.ErrorCode $errorCode;
    public final PrinterSession this$0;

    public EmitSessionPrinterStatus(PrinterSession printerSession, PrinterInfo.ErrorCode errorCode, x3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = printerSession;
        this.$errorCode = errorCode;
    }

    @Override
    public final x3.d_2 d(Object obj, x3.d_2 continuation) {
        return new EmitSessionPrinterStatus(this.this$0, this.$errorCode, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((EmitSessionPrinterStatus) d((R3.v_2) scope, (x3.d_2) continuation)).k(u3.i_2.a);
    }

    @Override
    public final Object k(Object obj) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        F5.b(obj);
        MessageSink sink = this.this$0.sink;
        PrinterStatus printerStatus = new PrinterStatus();
        // Apart from errorCode, the status keeps its constructor's values.
        printerStatus.errorCode = this.$errorCode;
        sink.send(Printer.statusToMap(printerStatus));
        return u3.i_2.a;
    }
}
