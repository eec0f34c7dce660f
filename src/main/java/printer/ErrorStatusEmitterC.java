/*
 * Coroutine body that sends a mapped printer status carrying one error code to the
 * PrinterController's sink. The error code is fixed at construction and handed unchanged to every
 * instance that create makes. invokeSuspend finishes in one step and returns Unit without
 * suspending.
 */
package printer;

import common.ResultChecks;

import com.brother.ptouch.sdk.PrinterInfo;
import com.brother.ptouch.sdk.PrinterStatus;

import messaging.MessageSink;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorStatusEmitterC extends SuspendLambda implements Function2 {
    public final PrinterInfo.ErrorCode errorCode;
    public final PrinterController owner;

    public ErrorStatusEmitterC(PrinterController printerController, PrinterInfo.ErrorCode errorCode, Continuation continuation) {
        super(2, continuation);
        this.owner = printerController;
        this.errorCode = errorCode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorStatusEmitterC(this.owner, this.errorCode, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorStatusEmitterC) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failing check on the resume value stops the method before any status is created or
        // sent.
        ResultChecks.throwOnFailure(obj);
        MessageSink messageSink = this.owner.sink;
        PrinterStatus printerStatus = new PrinterStatus();
        // Only the error code is filled in on the fresh status, and the other fields stay as the
        // constructor left them, so the mapped output depends on this code alone.
        printerStatus.errorCode = this.errorCode;
        messageSink.send(StatusMapper.map(printerStatus));
        return Unit.INSTANCE;
    }
}
