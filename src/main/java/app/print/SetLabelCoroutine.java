/*
 * Writes a label string into a PrintCall's state inside a coroutine body that completes at once
 * and never suspends.
 */
package app.print;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import printer.PrintCall;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class SetLabelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PrintCall presenter;
    /**
     * The value stored on every run. It is carried unchanged into each instance that create
     * builds.
     */
    public final String text;

    public SetLabelCoroutine(PrintCall presenter, String text, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // A new instance per launch keeps the presenter and text and drops the scope argument.
        return new SetLabelCoroutine(this.presenter, this.text, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        // The casts throw ClassCastException unless the arguments are a CoroutineScope and a
        // Continuation.
        return ((SetLabelCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failed $result before the state is touched, so the old label stays in place.
        ResultKt.throwOnFailure($result);
        this.presenter.state.set(this.text);
        return Unit.INSTANCE;
    }
}
