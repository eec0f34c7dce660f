/*
 * Sends a captured BatteryInfo, turned into a map by Printer.batteryInfoToMap, through the owning
 * PrinterController's sink. The constructor keeps both references. h gets a fresh instance from d
 * for the new continuation, then runs k on it, which converts and sends.
 */
package printer;

import B1.F5;

import com.brother.ptouch.sdk.BatteryInfo;

public final class EmitBatteryInfo extends z3.f_2 implements G3.p_2 {
    public final PrinterController this$0;
    public final BatteryInfo $batteryInfo;

    public EmitBatteryInfo(PrinterController printerController, BatteryInfo batteryInfo, x3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = printerController;
        this.$batteryInfo = batteryInfo;
    }

    @Override
    public final x3.d_2 d(Object obj, x3.d_2 continuation) {
        return new EmitBatteryInfo(this.this$0, this.$batteryInfo, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((EmitBatteryInfo) d((R3.v_2) scope, (x3.d_2) continuation)).k(u3.i_2.a);
    }

    @Override
    public final Object k(Object obj) {
        y3.a_2 coroutineSuspended = y3.a_2.COROUTINE_SUSPENDED;
        F5.b(obj);
        // Conversion is done here, not at construction, so it reads the BatteryInfo as it stands
        // when k runs.
        this.this$0.sink.send(Printer.batteryInfoToMap(this.$batteryInfo));
        return u3.i_2.a;
    }
}
