/*
 * Script-callable function that takes a PublisherAdView as its first argument and returns its ad
 * size.
 */
package ads.bridge;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public final class AdSizeFunction implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext context) {
        var ad = (PublisherAdView) FunctionBase.getArg(args, 0, PublisherAdView.class);
        return ad.getAdSize();
    }
}
