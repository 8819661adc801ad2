package ads.bridge;

import com.amazon.device.ads.DTBAdResponse;

import java.util.ArrayList;

import ads.bridge.Interpreter.CallContext;

public final class ImpressionUrlFunction implements Function2 {
    @Override
    public final Object call(ArrayList args, CallContext context) {
        DTBAdResponse obj = (DTBAdResponse) args.get(0);
        return obj.getImpressionUrl();
    }
}
