/*
 * Sets the BannerAdEventListener given as the second argument on the BannerAdView given as the
 * first argument, and returns null.
 */
package ads.bridge;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.util.ArrayList;

public final class BannerListenerFunction implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext context) {
        BannerAdView obj = (BannerAdView) args.get(0);
        BannerAdEventListener listener = (BannerAdEventListener) args.get(1);
        obj.setBannerAdEventListener(listener);
        return null;
    }
}
