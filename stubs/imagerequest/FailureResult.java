// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package imagerequest;

import android.graphics.drawable.Drawable;

public class FailureResult {
    public FailureResult(Drawable drawable, LoadRequest request, Throwable throwable) {
    }
}
