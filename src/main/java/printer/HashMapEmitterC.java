/*
 * Coroutine body that forwards a captured HashMap to the PrinterController's sink and finishes.
 * invoke casts its arguments, builds a new instance for the continuation through create and runs
 * invokeSuspend. That call never suspends.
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

public final class HashMapEmitterC extends SuspendLambda implements Function2 {
    public final PrinterController owner;
    public final HashMap values;

    public HashMapEmitterC(PrinterController printerController, HashMap hashMap, Continuation continuation) {
        super(2, continuation);
        this.owner = printerController;
        this.values = hashMap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HashMapEmitterC(this.owner, this.values, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((HashMapEmitterC) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The send happens only after this check on the resume value returns normally.
        ResultChecks.throwOnFailure(obj);
        // Because only the reference is held, whoever built the map still shares it with the sink
        // after this send.
        this.owner.sink.send(this.values);
        return Unit.INSTANCE;
    }
}
