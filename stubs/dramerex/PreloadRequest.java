// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public class PreloadRequest {
    public Callback preloadCallback;
    public String preloadId;

    /** The callback read through field preloadCallback. */
    public interface Callback {
        void onAdFailedToPreload(String preloadId, LoadAdError error);
    }
}
