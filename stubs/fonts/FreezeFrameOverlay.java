// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package fonts;

import android.graphics.Typeface;

public class FreezeFrameOverlay {
    public void onTypefaceReady(Typeface typeface) {
    }
}
