/*
 * Returns the body view of the NativeAppInstallAdView passed as the first argument, read through
 * getArgument with that type.
 */
package ads.bridge;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

public final class NativeInstallBodyExtractor implements Function2 {

    @Override
    public final Object invoke(ArrayList list, ScriptRuntime.CallContext context) {
        return ((NativeAppInstallAdView) FunctionBase.getArgument(list, 0, NativeAppInstallAdView.class)).getBodyView();
    }
}
