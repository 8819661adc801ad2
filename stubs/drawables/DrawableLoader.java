// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableLoader {
    public static Drawable load(Context context, int resId) {
        return null;
    }
}
