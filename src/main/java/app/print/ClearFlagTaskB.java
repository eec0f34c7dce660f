/*
 * A coroutine body that clears the flag of its PrintCall by setting it to false, then completes in
 * a single step. create makes a new instance sharing the same PrintCall for each continuation, and
 * invoke builds one and runs it immediately.
 */
package app.print;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import printer.PrintCall;

public final class ClearFlagTaskB extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrintCall call;

    public ClearFlagTaskB(PrintCall printCall, Continuation continuation) {
        super(2, continuation);
        this.call = printCall;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearFlagTaskB(this.call, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearFlagTaskB coroutine = (ClearFlagTaskB) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so the value invokeSuspend returns is dropped and Unit is
        // returned directly.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.call.flag.set(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
