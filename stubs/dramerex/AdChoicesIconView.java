// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class AdChoicesIconView extends View {
    public AdChoicesIconView(Context context, NativeAdState.AdChoicesInfo info, RelativeLayout.LayoutParams params) {
        super(context);
    }
}
