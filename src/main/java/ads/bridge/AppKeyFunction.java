package ads.bridge;

import com.amazon.device.ads.AdRegistration;

import java.util.ArrayList;

import ads.bridge.Interpreter.CallContext;

public final class AppKeyFunction implements Function2 {
    @Override
    public final Object call(ArrayList args, CallContext context) {
        return AdRegistration.getAppKey();
    }
}
