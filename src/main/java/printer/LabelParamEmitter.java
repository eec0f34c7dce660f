/*
 * Coroutine body that maps a default LabelParam through StatusMapper and sends the result to the
 * PrinterController's sink. invoke creates a new instance bound to the continuation and runs
 * invokeSuspend once. That call returns Unit without suspending.
 */
package printer;

import common.ResultChecks;

import com.brother.ptouch.sdk.LabelParam;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LabelParamEmitter extends SuspendLambda implements Function2 {
    public final PrinterController owner;

    public LabelParamEmitter(PrinterController printerController, Continuation continuation) {
        super(2, continuation);
        this.owner = printerController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LabelParamEmitter(this.owner, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LabelParamEmitter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If this check on the resume value throws, no mapping or send takes place.
        ResultChecks.throwOnFailure(obj);
        // A fresh LabelParam with constructor defaults goes through StatusMapper.mapLabelParam.
        // The sink receives the mapped result, not the LabelParam itself.
        this.owner.sink.send(StatusMapper.mapLabelParam(new LabelParam()));
        return Unit.INSTANCE;
    }
}
