/*
 * Sends a captured int, boxed as a new Integer, through the owning PrinterController's sink. The
 * constructor stores the controller and the number. d passes both to a new instance with the given
 * continuation, and h runs k on that instance, which boxes and sends.
 */
package printer;

import B1.F5;

public final class EmitNumber extends z3.f_2 implements G3.p_2 {
    public final int $number;
    public final PrinterController this$0;

    public EmitNumber(PrinterController printerController, int number, x3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = printerController;
        this.$number = number;
    }

    @Override
    public final x3.d_2 d(Object obj, x3.d_2 continuation) {
        return new EmitNumber(this.this$0, this.$number, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((EmitNumber) d((R3.v_2) scope, (x3.d_2) continuation)).k(u3.i_2.a);
    }

    @Override
    public final Object k(Object obj) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        F5.b(obj);
        this.this$0.sink.send(new Integer(this.$number));
        return u3.i_2.a;
    }
}
