/*
 * Script-callable function that returns the uri field of the VastBeacon passed as the first
 * argument.
 */
package ads.bridge;

import com.smaato.sdk.video.vast.model.VastBeacon;

import java.util.ArrayList;

public final class BeaconUriGetter implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext ctx) {
        VastBeacon arg0 = (VastBeacon) args.get(0);
        return arg0.uri;
    }
}
