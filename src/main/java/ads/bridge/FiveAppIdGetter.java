/*
 * Casts argument 0 to FiveAdConfig and returns its appId field; context is unused, and a wrong
 * type throws ClassCastException.
 */
package ads.bridge;

import com.five_corp.ad.FiveAdConfig;

import java.util.ArrayList;

import calls.CallContext;

public final class FiveAppIdGetter implements ResultExtractor {
    @Override
    public final Object extract(ArrayList args, CallContext context) {
        return ((FiveAdConfig)args.get(0)).appId;
    }
}
