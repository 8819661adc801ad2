/*
 * Returns the placement type of the Constants.AdType at index 0; a missing or wrong-typed argument
 * throws.
 */
package ads.bridge;

import com.fyber.fairbid.internal.Constants;

import java.util.ArrayList;

public final class PlacementTypeExtractor implements Function2 {

    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext context) {
        return ((Constants.AdType) args.get(0)).getPlacementType();
    }
}
