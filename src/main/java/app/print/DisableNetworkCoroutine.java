/*
 * Stores false in a PrintCall's state from a coroutine body that completes in one step without
 * ever suspending.
 */
package app.print;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import printer.PrintCall;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class DisableNetworkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PrintCall presenter;

    public DisableNetworkCoroutine(PrintCall presenter, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Makes a fresh coroutine for each launch that holds the same presenter. The scope
        // argument is not stored.
        return new DisableNetworkCoroutine(this.presenter, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        // The casts demand a CoroutineScope and a Continuation, and anything else throws
        // ClassCastException.
        return ((DisableNetworkCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failed $result, so the state is set to false only after a normal resumption.
        ResultKt.throwOnFailure($result);
        this.presenter.state.set(false);
        return Unit.INSTANCE;
    }
}
