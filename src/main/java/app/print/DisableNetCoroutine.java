/*
 * Sets a PrintCall's state to false as a coroutine body that does its work in one step and never
 * suspends.
 */
package app.print;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import printer.PrintCall;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class DisableNetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PrintCall presenter;

    public DisableNetCoroutine(PrintCall presenter, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each launch builds a new instance that shares the presenter. The scope value passed to
        // it is dropped.
        return new DisableNetCoroutine(this.presenter, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        // The cast to CoroutineScope throws ClassCastException if any other type is passed first.
        return ((DisableNetCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure in $result is rethrown before anything is written, so the state keeps its old
        // value.
        ResultKt.throwOnFailure($result);
        this.presenter.state.set(false);
        return Unit.INSTANCE;
    }
}
