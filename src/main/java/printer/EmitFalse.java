/*
 * Sends Boolean.FALSE through the sink of the owning PrinterSession, not a PrinterController. h
 * gets a fresh instance from d holding the same session and the new continuation, then runs k,
 * which performs the send and returns u3.i_2.a.
 */
package printer;

import B1.F5;

public final class EmitFalse extends z3.f_2 implements G3.p_2 {
    public final PrinterSession this$0;

    public EmitFalse(PrinterSession printerSession, x3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = printerSession;
    }

    @Override
    public final x3.d_2 d(Object obj, x3.d_2 continuation) {
        return new EmitFalse(this.this$0, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((EmitFalse) d((R3.v_2) scope, (x3.d_2) continuation)).k(u3.i_2.a);
    }

    @Override
    public final Object k(Object obj) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        F5.b(obj);
        this.this$0.sink.send(Boolean.FALSE);
        return u3.i_2.a;
    }
}
