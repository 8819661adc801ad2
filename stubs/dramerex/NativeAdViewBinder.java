// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class NativeAdViewBinder {
    public View adView() {
        return null;
    }

    public View assetView(String assetId) {
        return null;
    }

    public ViewGroup container() {
        return null;
    }

    public void registerAssetView(View view, String assetId) {
    }

    public ImageView.ScaleType mediaScaleType() {
        return null;
    }
}
