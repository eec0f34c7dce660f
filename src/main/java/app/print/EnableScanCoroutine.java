/*
 * Stores true in a PrintCall's state from a coroutine body that completes in one step without ever
 * suspending.
 */
package app.print;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import printer.PrintCall;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class EnableScanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PrintCall presenter;

    public EnableScanCoroutine(PrintCall presenter, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each launch gets its own instance that holds the presenter. The scope value passed in is
        // not stored.
        return new EnableScanCoroutine(this.presenter, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        // The casts require a CoroutineScope and a Continuation, or ClassCastException is thrown.
        return ((EnableScanCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure in $result is rethrown here and the state write that follows is skipped.
        ResultKt.throwOnFailure($result);
        this.presenter.state.set(true);
        return Unit.INSTANCE;
    }
}
