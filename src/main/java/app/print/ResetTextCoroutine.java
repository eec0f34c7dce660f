/*
 * Resets a PrintCall's state to an empty string from a coroutine body that completes in one step
 * without suspending.
 */
package app.print;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import printer.PrintCall;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class ResetTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PrintCall presenter;

    public ResetTextCoroutine(PrintCall presenter, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each launch creates a fresh instance that shares the presenter. The scope value is
        // ignored.
        return new ResetTextCoroutine(this.presenter, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        // The casts throw ClassCastException unless they receive a CoroutineScope and a
        // Continuation.
        return ((ResetTextCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed $result is rethrown before the empty string is written, so the state stays
        // unchanged.
        ResultKt.throwOnFailure($result);
        this.presenter.state.set("");
        return Unit.INSTANCE;
    }
}
