/*
 * Returns the impression URL of the DTBAdResponse passed as the first argument.
 */
package ads.bridge;

import com.amazon.device.ads.DTBAdResponse;

import java.util.ArrayList;

public final class ImpressionUrlFunction implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext context) {
        DTBAdResponse obj = (DTBAdResponse) args.get(0);
        return obj.getImpressionUrl();
    }
}
