/*
 * Sends a status built from a captured PrinterInfo.ErrorCode, paired with an empty template list,
 * through the owning PrinterController's sink. k sets the code on a new PrinterStatus and converts
 * it with Printer.statusToMap. It then passes v3.s_2.a two pairs: "printerStatus" with that map
 * and "templateList" with a new ArrayList. h runs k on a fresh instance from d.
 */
package printer;

import B1.F5;

import channel.MessageSink;

import com.brother.ptouch.sdk.PrinterInfo;
import com.brother.ptouch.sdk.PrinterStatus;

import java.util.ArrayList;
import java.util.HashMap;

public final class EmitStatusWithEmptyTemplates extends z3.f_2 implements G3.p_2 {
    public final PrinterInfo.ErrorCode $errorCode;
    public final PrinterController this$0;

    public EmitStatusWithEmptyTemplates(PrinterController printerController, PrinterInfo.ErrorCode errorCode, x3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = printerController;
        this.$errorCode = errorCode;
    }

    @Override
    public final x3.d_2 d(Object obj, x3.d_2 continuation) {
        return new EmitStatusWithEmptyTemplates(this.this$0, this.$errorCode, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((EmitStatusWithEmptyTemplates) d((R3.v_2) scope, (x3.d_2) continuation)).k(u3.i_2.a);
    }

    @Override
    public final Object k(Object obj) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        F5.b(obj);
        MessageSink sink = this.this$0.sink;
        PrinterStatus printerStatus = new PrinterStatus();
        printerStatus.errorCode = this.$errorCode;
        HashMap map = Printer.statusToMap(printerStatus);
        // The keys match those used by EmitStatusAndTemplates, here with no templates.
        sink.send(v3.s_2.a(new u3.c_2("printerStatus", map), new u3.c_2("templateList", new ArrayList())));
        return u3.i_2.a;
    }
}
