/*
 * Returns the net payout of the ImpressionData at index 0; a missing or wrong-typed argument
 * throws.
 */
package ads.bridge;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

public final class NetPayoutExtractor implements Function2 {

    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext context) {
        return ((ImpressionData) args.get(0)).getNetPayout();
    }
}
