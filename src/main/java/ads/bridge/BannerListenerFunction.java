package ads.bridge;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.util.ArrayList;

import ads.bridge.Interpreter.CallContext;

public final class BannerListenerFunction implements Function2 {
    @Override
    public final Object call(ArrayList args, CallContext context) {
        BannerAdView obj = (BannerAdView) args.get(0);
        BannerAdEventListener listener = (BannerAdEventListener) args.get(1);
        obj.setBannerAdEventListener(listener);
        return null;
    }
}
