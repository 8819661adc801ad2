// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback;
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;

public class AdEventDispatcher {
    public CustomClickListener customClickListener;
    public OnUserEarnedRewardListener userEarnedRewardListener;

    public FullScreenContentEventCallback eventCallback() {
        return null;
    }

    /** The listener read through field customClickListener. */
    public interface CustomClickListener {
        void onCustomClick(String assetName);
    }
}
