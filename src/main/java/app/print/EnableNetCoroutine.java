/*
 * Writes true into a PrintCall's state inside a coroutine body that finishes at once without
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

public final class EnableNetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PrintCall presenter;

    public EnableNetCoroutine(PrintCall presenter, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Creates a new instance for every launch that carries only the presenter. The scope value
        // is ignored.
        return new EnableNetCoroutine(this.presenter, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        // The casts throw ClassCastException when the arguments are not a CoroutineScope and a
        // Continuation.
        return ((EnableNetCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Any failure in $result is rethrown before the state is touched, leaving it unchanged.
        ResultKt.throwOnFailure($result);
        this.presenter.state.set(true);
        return Unit.INSTANCE;
    }
}
