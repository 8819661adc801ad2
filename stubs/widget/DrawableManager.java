// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableManager {
    public Loader loader;

    public static DrawableManager get() {
        throw new UnsupportedOperationException("plain stand-in");
    }

    public static class Loader {
        public Drawable loadDrawable(Context context, int resId, boolean failIfNotKnown) {
            return null;
        }
    }
}
