/*
 * Sends a captured status map together with a captured template list through the owning
 * PrinterController's sink. k passes two pairs to v3.s_2.a, "printerStatus" with the map and
 * "templateList" with the list, and sends the result. The constructor stores both references, and
 * d copies them into a new instance with the given continuation before h runs k.
 */
package printer;

import B1.F5;

import java.util.HashMap;
import java.util.List;

public final class EmitStatusAndTemplates extends z3.f_2 implements G3.p_2 {
    public final HashMap $map;
    public final List $templates;
    public final PrinterController this$0;

    public EmitStatusAndTemplates(PrinterController printerController, HashMap hashMap, List list, x3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = printerController;
        this.$map = hashMap;
        this.$templates = list;
    }

    @Override
    public final x3.d_2 d(Object obj, x3.d_2 continuation) {
        return new EmitStatusAndTemplates(this.this$0, this.$map, this.$templates, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((EmitStatusAndTemplates) d((R3.v_2) scope, (x3.d_2) continuation)).k(u3.i_2.a);
    }

    @Override
    public final Object k(Object obj) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        F5.b(obj);
        this.this$0.sink.send(v3.s_2.a(new u3.c_2("printerStatus", this.$map), new u3.c_2("templateList", this.$templates)));
        return u3.i_2.a;
    }
}
