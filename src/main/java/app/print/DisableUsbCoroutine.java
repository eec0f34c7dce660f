/*
 * Writes false into a PrintCall's state through a coroutine body that finishes in one step without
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

public final class DisableUsbCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PrintCall presenter;

    public DisableUsbCoroutine(PrintCall presenter, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // A fresh instance is created for every launch and keeps just the presenter. The scope
        // value is discarded.
        return new DisableUsbCoroutine(this.presenter, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        // A first argument that is not a CoroutineScope throws ClassCastException at this cast.
        return ((DisableUsbCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // When resumption failed, the exception is rethrown here and the state stays unchanged.
        ResultKt.throwOnFailure($result);
        this.presenter.state.set(false);
        return Unit.INSTANCE;
    }
}
