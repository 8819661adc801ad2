// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import android.content.Context;

public class OverlayWebView {
    public void updateContext(Context context) {
    }
}
