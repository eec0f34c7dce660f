/*
 * Turns a PrintCall's state to false from a coroutine body that completes in a single step and
 * never suspends.
 */
package app.print;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import printer.PrintCall;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class DisableBluetoothCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PrintCall presenter;

    public DisableBluetoothCoroutine(PrintCall presenter, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Every launch gets its own instance that shares the same presenter. The scope value
        // itself is not kept.
        return new DisableBluetoothCoroutine(this.presenter, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        // The casts throw ClassCastException when the arguments are not a CoroutineScope and a
        // Continuation.
        return ((DisableBluetoothCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows any failure carried in $result before the state is changed, leaving it as it
        // was.
        ResultKt.throwOnFailure($result);
        this.presenter.state.set(false);
        return Unit.INSTANCE;
    }
}
