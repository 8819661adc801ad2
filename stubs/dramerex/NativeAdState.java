// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import android.view.View;
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;

public class NativeAdState {
    public View adChoicesView;
    public AdChoicesPlacement adChoicesPlacement;
    public AdChoicesInfo adChoicesInfo;
    public AdWebView webView;
    public String watermarkPng;

    /** The AdChoices details read through field adChoicesInfo. */
    public static class AdChoicesInfo {
        public AdChoicesPlacement placement;
    }
}
