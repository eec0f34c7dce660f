/*
 * Coroutine body that turns a captured printer error code into a mapped status and sends it to the
 * PrinterController's sink. create passes the same code and owner to a new instance for each
 * continuation. invokeSuspend runs straight through: it builds the status, maps it and sends it.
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

public final class ErrorStatusEmitterB extends SuspendLambda implements Function2 {
    public final PrinterInfo.ErrorCode errorCode;
    public final PrinterController owner;

    public ErrorStatusEmitterB(PrinterController printerController, PrinterInfo.ErrorCode errorCode, Continuation continuation) {
        super(2, continuation);
        this.owner = printerController;
        this.errorCode = errorCode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorStatusEmitterB(this.owner, this.errorCode, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorStatusEmitterB) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The status is built and sent only if this check on the resume value returns normally.
        ResultChecks.throwOnFailure(obj);
        MessageSink messageSink = this.owner.sink;
        // The new PrinterStatus holds constructor defaults except for errorCode, so that code is
        // the only value taken from this lambda.
        PrinterStatus printerStatus = new PrinterStatus();
        printerStatus.errorCode = this.errorCode;
        messageSink.send(StatusMapper.map(printerStatus));
        return Unit.INSTANCE;
    }
}
