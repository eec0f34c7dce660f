/*
 * Stores a list of items into a PrintCall's state from a coroutine body that finishes in one step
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

import java.util.ArrayList;

public final class SetItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PrintCall presenter;
    /**
     * The list given at construction; the same reference is handed on to each new instance and
     * written to the state.
     */
    public final ArrayList items;

    public SetItemsCoroutine(PrintCall presenter, ArrayList items, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each launch builds a fresh instance with the same presenter and list, so the scope value
        // is discarded.
        return new SetItemsCoroutine(this.presenter, this.items, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        // A first argument that is not a CoroutineScope makes this cast throw ClassCastException.
        return ((SetItemsCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure in $result is rethrown here, so the list is written only after a normal
        // resumption.
        ResultKt.throwOnFailure($result);
        this.presenter.state.set(this.items);
        return Unit.INSTANCE;
    }
}
