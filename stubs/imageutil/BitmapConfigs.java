// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package imageutil;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Set;

public class BitmapConfigs {
    public static final Set<Bitmap.Config> TRANSFORMABLE = Collections.emptySet();
}
