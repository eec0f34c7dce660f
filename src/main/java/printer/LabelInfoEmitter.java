/*
 * Coroutine body that sends a newly constructed LabelInfo to the PrinterController's sink. invoke
 * builds a fresh instance for the continuation through create and runs invokeSuspend. That call
 * never suspends and returns Unit.
 */
package printer;

import common.ResultChecks;

import com.brother.ptouch.sdk.LabelInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LabelInfoEmitter extends SuspendLambda implements Function2 {
    public final PrinterController owner;

    public LabelInfoEmitter(PrinterController printerController, Continuation continuation) {
        super(2, continuation);
        this.owner = printerController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LabelInfoEmitter(this.owner, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LabelInfoEmitter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The LabelInfo is created and sent only if this check on the resume value returns
        // normally.
        ResultChecks.throwOnFailure(obj);
        // The object comes straight from the no-argument constructor, so it holds that class's
        // default field values; nothing in this class fills them in.
        this.owner.sink.send(new LabelInfo());
        return Unit.INSTANCE;
    }
}
