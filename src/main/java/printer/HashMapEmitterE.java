/*
 * Coroutine body that sends a captured HashMap to the PrinterController's sink and then completes.
 * invoke creates a fresh instance for the continuation through create and calls invokeSuspend.
 * That call runs through without suspending and returns Unit.
 */
package printer;

import common.ResultChecks;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HashMapEmitterE extends SuspendLambda implements Function2 {
    public final PrinterController owner;
    public final HashMap values;

    public HashMapEmitterE(PrinterController printerController, HashMap hashMap, Continuation continuation) {
        super(2, continuation);
        this.owner = printerController;
        this.values = hashMap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The local holds the same reference as the field; nothing is copied before it goes to the
        // new instance.
        HashMap hashMap = this.values;
        return new HashMapEmitterE(this.owner, hashMap, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((HashMapEmitterE) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The send below runs only when this check on the resume value returns normally.
        ResultChecks.throwOnFailure(obj);
        // The map is sent by reference, so its contents at this moment, not at construction, are
        // what the sink sees.
        this.owner.sink.send(this.values);
        return Unit.INSTANCE;
    }
}
