/*
 * Sends a captured String through the owning PrinterController's sink, with the same body as
 * EmitStoredText. h asks d for a new instance carrying the text and the given continuation, then
 * runs k, which sends the text and returns u3.i_2.a.
 */
package printer;

import B1.F5;

public final class EmitText extends z3.f_2 implements G3.p_2 {
    public final String $text;
    public final PrinterController this$0;

    public EmitText(PrinterController printerController, String str, x3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = printerController;
        this.$text = str;
    }

    @Override
    public final x3.d_2 d(Object obj, x3.d_2 continuation) {
        return new EmitText(this.this$0, this.$text, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((EmitText) d((R3.v_2) scope, (x3.d_2) continuation)).k(u3.i_2.a);
    }

    @Override
    public final Object k(Object obj) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        F5.b(obj);
        this.this$0.sink.send(this.$text);
        return u3.i_2.a;
    }
}
