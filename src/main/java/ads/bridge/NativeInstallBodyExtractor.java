package ads.bridge;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import eval.EvalContext;

import java.util.ArrayList;

public final class NativeInstallBodyExtractor implements Function2 {

    @Override
    public final Object extractValue(ArrayList list, EvalContext context) {
        return ((NativeAppInstallAdView) FunctionBase.getArgument(list, 0, NativeAppInstallAdView.class)).getBodyView();
    }
}
