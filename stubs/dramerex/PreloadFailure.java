// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public class PreloadFailure {
    public LoadAdError error;
}
