/*
 * Script-callable function that returns the creatives list of the VastAdSource passed as the first
 * argument.
 */
package ads.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.VastAdSource;

public final class CreativesGetter implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext ctx) {
        VastAdSource arg0 = (VastAdSource) args.get(0);
        return arg0.getCreatives();
    }
}
