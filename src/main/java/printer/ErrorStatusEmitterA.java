/*
 * Coroutine body that reports a printer error code through the PrinterController's sink. The code
 * captured at construction is carried into each fresh instance that create makes. invokeSuspend
 * wraps the code in a new PrinterStatus, maps that with StatusMapper.map and sends the mapped
 * value, then completes without suspending.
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

public final class ErrorStatusEmitterA extends SuspendLambda implements Function2 {
    public final PrinterInfo.ErrorCode errorCode;
    public final PrinterController owner;

    public ErrorStatusEmitterA(PrinterController printerController, PrinterInfo.ErrorCode errorCode, Continuation continuation) {
        super(2, continuation);
        this.owner = printerController;
        this.errorCode = errorCode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorStatusEmitterA(this.owner, this.errorCode, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorStatusEmitterA) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Nothing below runs unless this check on the resume value returns normally.
        ResultChecks.throwOnFailure(obj);
        MessageSink messageSink = this.owner.sink;
        // Only errorCode is set, and every other field keeps what the PrinterStatus constructor
        // gives it. The mapper therefore receives a status that differs from a default one only in
        // its error code.
        PrinterStatus printerStatus = new PrinterStatus();
        printerStatus.errorCode = this.errorCode;
        messageSink.send(StatusMapper.map(printerStatus));
        return Unit.INSTANCE;
    }
}
