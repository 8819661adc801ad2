// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package res;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import widget.FontCallback;

public class FontLoader {
    public static Typeface loadFont(Context context, int resId, TypedValue value, int style, FontCallback callback,
            boolean flag, boolean isXmlRequest) {
        return null;
    }
}
