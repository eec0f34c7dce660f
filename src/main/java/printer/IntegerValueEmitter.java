/*
 * Coroutine body that sends a captured int to the PrinterController's sink. The value is fixed at
 * construction and passed unchanged to each instance that create makes. invokeSuspend runs
 * straight through and returns Unit without suspending.
 */
package printer;

import common.ResultChecks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class IntegerValueEmitter extends SuspendLambda implements Function2 {
    public final int value;
    public final PrinterController owner;

    public IntegerValueEmitter(PrinterController printerController, int i, Continuation continuation) {
        super(2, continuation);
        this.owner = printerController;
        this.value = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IntegerValueEmitter(this.owner, this.value, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((IntegerValueEmitter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failing check on the resume value stops the method before the value is sent.
        ResultChecks.throwOnFailure(obj);
        // The int is boxed as a new Integer before sending, so the sink receives an object; for
        // example, a value of 7 arrives as an Integer holding 7.
        this.owner.sink.send(new Integer(this.value));
        return Unit.INSTANCE;
    }
}
