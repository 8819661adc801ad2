/*
 * Registers the RewardedListener from the first argument through the static Rewarded setter, so it
 * is not tied to a single ad object, and returns null.
 */
package ads.bridge;

import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.ArrayList;

public final class SetRewardedListener implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext ctx) {
        RewardedListener arg0 = (RewardedListener) args.get(0);
        Rewarded.setRewardedListener(arg0);
        return null;
    }
}
