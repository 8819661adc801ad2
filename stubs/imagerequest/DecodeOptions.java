// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package imagerequest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import sizing.Size;

public class DecodeOptions {
    public DecodeOptions(Context context, Bitmap.Config config, Size size, int scale, boolean allowRgb565,
            boolean premultipliedAlpha, ColorSpace colorSpace, Object memoryCachePolicy, Object diskCachePolicy,
            Object networkCachePolicy, Object requestedSize, String placeholderMemoryCacheKey, int maxBitmapSize) {
    }
}
