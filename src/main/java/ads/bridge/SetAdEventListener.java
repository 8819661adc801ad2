/*
 * Script-callable function that sets the InterstitialAdEventListener from the second argument on
 * the InterstitialAd from the first, and returns null. Fewer than two arguments or wrong types
 * throw.
 */
package ads.bridge;

import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import java.util.ArrayList;

public final class SetAdEventListener implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext ctx) {
        InterstitialAd arg0 = (InterstitialAd) args.get(0);
        InterstitialAdEventListener arg1 = (InterstitialAdEventListener) args.get(1);
        arg0.setAdEventListener(arg1);
        return null;
    }
}
