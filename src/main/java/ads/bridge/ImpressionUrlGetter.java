/*
 * Casts argument 0 to AdResponse and returns its impression tracking URLs; a wrong type throws
 * ClassCastException.
 */
package ads.bridge;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

import calls.CallContext;

public final class ImpressionUrlGetter implements ResultExtractor {
    @Override
    public final Object extract(ArrayList args, CallContext context) {
        return ((AdResponse)args.get(0)).getImpressionTrackingUrls();
    }
}
