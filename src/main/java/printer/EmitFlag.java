/*
 * Sends a captured boolean, boxed with Boolean.valueOf, through the owning PrinterSession's sink.
 * The constructor stores the session and the flag. d copies both into a new instance with the
 * given continuation, and h runs k on that copy.
 */
package printer;

import B1.F5;

public final class EmitFlag extends z3.f_2 implements G3.p_2 {
    public final boolean $b;
    public final PrinterSession this$0;

    public EmitFlag(PrinterSession printerSession, boolean flag, x3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = printerSession;
        this.$b = flag;
    }

    @Override
    public final x3.d_2 d(Object obj, x3.d_2 continuation) {
        return new EmitFlag(this.this$0, this.$b, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((EmitFlag) d((R3.v_2) scope, (x3.d_2) continuation)).k(u3.i_2.a);
    }

    @Override
    public final Object k(Object obj) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        F5.b(obj);
        this.this$0.sink.send(Boolean.valueOf(this.$b));
        return u3.i_2.a;
    }
}
