// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package imagerequest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import java.util.List;

public class LoadRequest {
    public Context context;
    public List<Object> transformations;
    public Bitmap.Config bitmapConfig;
    public int repeatCount;
    public boolean premultipliedAlpha;
    public ColorSpace colorSpace;
    public Object memoryCachePolicy;
    public Object diskCachePolicy;
    public Object networkCachePolicy;
    public Object requestedSize;
    public String placeholderMemoryCacheKey;
    public int maxBitmapSize;
    public boolean allowHardware;
    public Object target;
}
