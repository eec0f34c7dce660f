/*
 * Sets a PrintCall's state to a given string from a coroutine body that runs to completion in one
 * step and never suspends.
 */
package app.print;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import printer.PrintCall;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class SetTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PrintCall presenter;
    /**
     * The string written to the state on each run. It is passed on unchanged to each instance
     * built by create.
     */
    public final String text;

    public SetTextCoroutine(PrintCall presenter, String text, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Builds a fresh instance per launch that carries the presenter and text, discarding the
        // scope argument.
        return new SetTextCoroutine(this.presenter, this.text, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        // The casts throw ClassCastException when the arguments are not a CoroutineScope and a
        // Continuation.
        return ((SetTextCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure carried in $result is rethrown here, which skips the write and leaves the
        // previous text.
        ResultKt.throwOnFailure($result);
        this.presenter.state.set(this.text);
        return Unit.INSTANCE;
    }
}
