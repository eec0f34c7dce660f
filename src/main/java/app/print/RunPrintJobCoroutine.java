/*
 * Starts a print connection from a coroutine body and passes the value of connect() back as the
 * coroutine's result.
 */
package app.print;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class RunPrintJobCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PrinterConnection printJob;

    public RunPrintJobCoroutine(PrinterConnection printJob, Continuation completion) {
        super(2, completion);
        this.printJob = printJob;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Every launch gets a new instance holding the same PrinterConnection, and the scope
        // argument is dropped.
        return new RunPrintJobCoroutine(this.printJob, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        // The casts throw ClassCastException when the arguments are not a CoroutineScope and a
        // Continuation.
        return ((RunPrintJobCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // connect() is reached only after a normal resumption, and its return value, not Unit,
        // becomes this body's result.
        return this.printJob.connect();
    }
}
