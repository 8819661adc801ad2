/*
 * Returns the end-card clicks of the AdParams object passed as the first argument.
 */
package ads.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

public final class EndCardClicksFunction implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext context) {
        AdParams obj = (AdParams) args.get(0);
        return obj.getEndCardClicks();
    }
}
