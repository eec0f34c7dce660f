/*
 * Sends the Integer -1 through the owning PrinterController's sink. h obtains from d a new
 * instance that holds the controller and the given continuation, then runs k on it. k passes its
 * argument to F5.b before boxing and sending the value.
 */
package printer;

import B1.F5;

public final class EmitMinusOne extends z3.f_2 implements G3.p_2 {
    public final PrinterController this$0;

    public EmitMinusOne(PrinterController printerController, x3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = printerController;
    }

    @Override
    public final x3.d_2 d(Object obj, x3.d_2 continuation) {
        return new EmitMinusOne(this.this$0, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((EmitMinusOne) d((R3.v_2) scope, (x3.d_2) continuation)).k(u3.i_2.a);
    }

    @Override
    public final Object k(Object obj) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        F5.b(obj);
        this.this$0.sink.send(new Integer(-1));
        return u3.i_2.a;
    }
}
