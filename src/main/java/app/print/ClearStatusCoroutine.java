/*
 * Clears a status by writing an empty string to the sink of a PrinterManager, as a coroutine body
 * that completes at once without suspending.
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

public final class ClearStatusCoroutine extends SuspendLambda implements Function2 {

    public final PrinterManager manager;

    /**
     * Arity 2 matches the pair of arguments invoke takes: a scope and a continuation that is
     * resumed with Unit.
     */
    public ClearStatusCoroutine(PrinterManager manager, Continuation completion) {
        super(2, completion);
        this.manager = manager;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Builds a fresh instance that carries only the manager, so the scope value passed in is
        // discarded.
        return new ClearStatusCoroutine(this.manager, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        return ((ClearStatusCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        F5.b($result);
        ((MessageSink) this.manager.sink).write("");
        return Unit.INSTANCE;
    }
}
