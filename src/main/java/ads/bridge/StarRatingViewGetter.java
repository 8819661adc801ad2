/*
 * Returns the star-rating view of the UnifiedNativeAdView taken from the first argument. The
 * argument is fetched through FunctionBase.getArg with the expected class.
 */
package ads.bridge;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class StarRatingViewGetter implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext ctx) {
        UnifiedNativeAdView arg0 = (UnifiedNativeAdView) FunctionBase.getArg(args, 0, UnifiedNativeAdView.class);
        return arg0.getStarRatingView();
    }
}
