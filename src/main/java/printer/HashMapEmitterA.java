/*
 * Coroutine body that passes a captured HashMap to the PrinterController's sink. invoke makes a
 * new instance through create, which hands over the same map reference, then runs invokeSuspend
 * once. That call returns Unit without suspending.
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

public final class HashMapEmitterA extends SuspendLambda implements Function2 {
    public final PrinterController owner;
    public final HashMap values;

    public HashMapEmitterA(PrinterController printerController, HashMap hashMap, Continuation continuation) {
        super(2, continuation);
        this.owner = printerController;
        this.values = hashMap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HashMapEmitterA(this.owner, this.values, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((HashMapEmitterA) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The map is sent only if this check on the resume value returns normally.
        ResultChecks.throwOnFailure(obj);
        // The map is sent by reference, and this class makes no copy of it. Any change made to the
        // map after construction and before this line is what the sink receives.
        this.owner.sink.send(this.values);
        return Unit.INSTANCE;
    }
}
