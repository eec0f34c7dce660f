/*
 * Sends a captured HashMap through the owning PrinterSession's sink, mirroring EmitHashMap for
 * sessions. The constructor keeps the map reference, and d carries it into a new instance with the
 * given continuation. h runs k on that instance, which sends the same object.
 */
package printer;

import B1.F5;

import java.util.HashMap;

public final class EmitSessionMap extends z3.f_2 implements G3.p_2 {
    public final HashMap $map;
    public final PrinterSession this$0;

    public EmitSessionMap(PrinterSession printerSession, HashMap hashMap, x3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = printerSession;
        this.$map = hashMap;
    }

    @Override
    public final x3.d_2 d(Object obj, x3.d_2 continuation) {
        return new EmitSessionMap(this.this$0, this.$map, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((EmitSessionMap) d((R3.v_2) scope, (x3.d_2) continuation)).k(u3.i_2.a);
    }

    @Override
    public final Object k(Object obj) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        F5.b(obj);
        this.this$0.sink.send(this.$map);
        return u3.i_2.a;
    }
}
