// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package o9;

import android.graphics.Bitmap;
import java.util.Map;

public interface k_2 {
    c_2 h(b_2 request);

    void l(b_2 request, Bitmap bitmap, Map<?, ?> extras);
}
