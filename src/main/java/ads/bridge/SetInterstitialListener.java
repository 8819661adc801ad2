/*
 * Script-callable function that sets argument 1 as the listener of the InterstitialAd in argument
 * 0, and returns null.
 */
package ads.bridge;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public final class SetInterstitialListener implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext context) {
        ((InterstitialAd) args.get(0)).setAdListener((InterstitialAdListener) args.get(1));
        return null;
    }
}
