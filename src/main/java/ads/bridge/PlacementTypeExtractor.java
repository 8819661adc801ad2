package ads.bridge;

import com.fyber.fairbid.internal.Constants;

import eval.EvalContext;

import java.util.ArrayList;

public final class PlacementTypeExtractor implements Function2 {

    @Override
    public final Object extractValue(ArrayList args, EvalContext context) {
        return ((Constants.AdType) args.get(0)).getPlacementType();
    }
}
