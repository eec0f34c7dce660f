/*
 * Sends a captured List through the owning PrinterController's sink. The constructor keeps the
 * list reference, and d passes it unchanged into a new instance with the given continuation. h
 * then runs k on that instance, which sends the very same list object.
 */
package printer;

import B1.F5;

import java.util.List;

public final class EmitList extends z3.f_2 implements G3.p_2 {
    public final List $list;
    public final PrinterController this$0;

    public EmitList(PrinterController printerController, List list, x3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = printerController;
        this.$list = list;
    }

    @Override
    public final x3.d_2 d(Object obj, x3.d_2 continuation) {
        return new EmitList(this.this$0, this.$list, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((EmitList) d((R3.v_2) scope, (x3.d_2) continuation)).k(u3.i_2.a);
    }

    @Override
    public final Object k(Object obj) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        F5.b(obj);
        this.this$0.sink.send(this.$list);
        return u3.i_2.a;
    }
}
