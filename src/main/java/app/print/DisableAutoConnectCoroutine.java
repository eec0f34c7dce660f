/*
 * Sets a PrintCall's state to false inside a coroutine body that runs straight through without
 * suspending. Launching goes invoke, then create, then invokeSuspend.
 */
package app.print;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import printer.PrintCall;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class DisableAutoConnectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PrintCall presenter;

    public DisableAutoConnectCoroutine(PrintCall presenter, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // A new instance is made per launch and keeps only the presenter, so the scope argument is
        // dropped.
        return new DisableAutoConnectCoroutine(this.presenter, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        // The casts require a CoroutineScope and a Continuation, or ClassCastException is thrown.
        return ((DisableAutoConnectCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed result is rethrown here, so the state is not written when resumption carries an
        // exception.
        ResultKt.throwOnFailure($result);
        this.presenter.state.set(false);
        return Unit.INSTANCE;
    }
}
