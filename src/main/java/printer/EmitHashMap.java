/*
 * Sends a captured HashMap through the owning PrinterController's sink. The map reference is
 * stored as given and handed on by d to the new instance, so k sends that same object, including
 * any changes made to it before k runs. h calls d first and then k.
 */
package printer;

import B1.F5;

import java.util.HashMap;

public final class EmitHashMap extends z3.f_2 implements G3.p_2 {
    public final HashMap $map;
    public final PrinterController this$0;

    public EmitHashMap(PrinterController printerController, HashMap hashMap, x3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = printerController;
        this.$map = hashMap;
    }

    @Override
    public final x3.d_2 d(Object obj, x3.d_2 continuation) {
        return new EmitHashMap(this.this$0, this.$map, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((EmitHashMap) d((R3.v_2) scope, (x3.d_2) continuation)).k(u3.i_2.a);
    }

    @Override
    public final Object k(Object obj) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        F5.b(obj);
        this.this$0.sink.send(this.$map);
        return u3.i_2.a;
    }
}
