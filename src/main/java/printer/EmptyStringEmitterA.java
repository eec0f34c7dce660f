/*
 * Coroutine body that sends an empty string to its PrinterController's sink and then finishes. The
 * runtime calls invoke with a scope and a continuation. invoke builds a fresh instance through
 * create and runs invokeSuspend once, and that call never suspends.
 */
package printer;

import common.ResultChecks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EmptyStringEmitterA extends SuspendLambda implements Function2 {
    public final PrinterController owner;

    public EmptyStringEmitterA(PrinterController printerController, Continuation continuation) {
        super(2, continuation);
        this.owner = printerController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmptyStringEmitterA(this.owner, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope is only cast, and create ignores it, so only the continuation reaches the new
        // instance.
        return ((EmptyStringEmitterA) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The send below runs only if this check on the resume value returns normally.
        ResultChecks.throwOnFailure(obj);
        this.owner.sink.send("");
        return Unit.INSTANCE;
    }
}
