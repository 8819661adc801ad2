/*
 * Returns the ad size of the AdView at argument 0, fetched and type-checked through
 * BaseCommandHandler.getArg.
 */
package ads.bridge;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import calls.CallContext;

public final class AdSizeGetter implements ResultExtractor {
    @Override
    public final Object extract(ArrayList args, CallContext context) {
        return ((AdView)BaseCommandHandler.getArg(args, 0, AdView.class)).getAdSize();
    }
}
