/*
 * Returns the store view of the NativeAdView taken from the first argument. The argument is
 * fetched through FunctionBase.getArg with the expected class.
 */
package ads.bridge;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public final class StoreViewGetter implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext ctx) {
        NativeAdView arg0 = (NativeAdView) FunctionBase.getArg(args, 0, NativeAdView.class);
        return arg0.getStoreView();
    }
}
