/*
 * Coroutine body that sends a string captured at construction to the PrinterController's sink.
 * create passes the same owner and text to a new instance for each continuation. invokeSuspend
 * runs once without suspending and returns Unit.
 */
package printer;

import common.ResultChecks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StringEmitterA extends SuspendLambda implements Function2 {
    public final String text;
    public final PrinterController owner;

    public StringEmitterA(PrinterController printerController, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = printerController;
        this.text = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StringEmitterA(this.owner, this.text, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StringEmitterA) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The text is sent only when this check on the resume value returns normally.
        ResultChecks.throwOnFailure(obj);
        // The text goes out exactly as the constructor received it. Nothing here checks it for
        // null or empty, so either value is forwarded as is.
        this.owner.sink.send(this.text);
        return Unit.INSTANCE;
    }
}
