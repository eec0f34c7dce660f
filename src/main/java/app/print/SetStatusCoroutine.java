/*
 * Writes a given status string to the sink of a PrinterManager as a coroutine body that finishes
 * in one step without suspending.
 */
package app.print;

import B1.PrinterManager;
import B1.F5;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import message.MessageSink;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class SetStatusCoroutine extends SuspendLambda implements Function2 {

    public final PrinterManager manager;
    /**
     * The string written on each run. It is copied by reference into every instance that create
     * makes.
     */
    public final String text;

    public SetStatusCoroutine(PrinterManager manager, String text, Continuation completion) {
        super(2, completion);
        this.manager = manager;
        this.text = text;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each launch gets a fresh instance that holds the manager and text. The scope value
        // passed in is ignored.
        return new SetStatusCoroutine(this.manager, this.text, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        // A first argument that is not a CoroutineScope throws ClassCastException at this cast.
        return ((SetStatusCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        F5.b($result);
        ((MessageSink) this.manager.sink).write(this.text);
        return Unit.INSTANCE;
    }
}
