/*
 * Script-callable function that returns the companion ads of the VAST Creative passed as the first
 * argument.
 */
package ads.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.Creative;

public final class CompanionAdsGetter implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext ctx) {
        Creative arg0 = (Creative) args.get(0);
        return arg0.getCompanionAds();
    }
}
