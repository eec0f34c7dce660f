/*
 * Sends a captured HashMap through the owning PrinterController's sink; the body matches
 * EmitHashMap. The constructor stores the controller and map, and d builds a copy with the same
 * references and the given continuation. h runs k on that copy, which sends the map object itself.
 */
package printer;

import B1.F5;

import java.util.HashMap;

public final class EmitStoredMap extends z3.f_2 implements G3.p_2 {
    public final HashMap $map;
    public final PrinterController this$0;

    public EmitStoredMap(PrinterController printerController, HashMap hashMap, x3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = printerController;
        this.$map = hashMap;
    }

    @Override
    public final x3.d_2 d(Object obj, x3.d_2 continuation) {
        return new EmitStoredMap(this.this$0, this.$map, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((EmitStoredMap) d((R3.v_2) scope, (x3.d_2) continuation)).k(u3.i_2.a);
    }

    @Override
    public final Object k(Object obj) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        F5.b(obj);
        this.this$0.sink.send(this.$map);
        return u3.i_2.a;
    }
}
