/*
 * Clears a message by writing an empty string to the sink of a PrinterManager. It runs as a
 * coroutine body that finishes in one step and never suspends.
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

public final class ClearMessageCoroutine extends SuspendLambda implements Function2 {

    public final PrinterManager manager;

    /**
     * Arity 2 matches the scope-and-continuation pair that invoke receives, and completion is
     * handed the Unit result.
     */
    public ClearMessageCoroutine(PrinterManager manager, Continuation completion) {
        super(2, completion);
        this.manager = manager;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new ClearMessageCoroutine(this.manager, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        // Each call goes through create, so one instance can be invoked many times. A first
        // argument that is not a CoroutineScope throws ClassCastException before the body runs.
        return ((ClearMessageCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        F5.b($result);
        ((MessageSink) this.manager.sink).write("");
        return Unit.INSTANCE;
    }
}
