// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package o9;

import android.graphics.Bitmap;
import java.util.Map;

public class j_2 {
    public void b(b_2 request, Bitmap bitmap, Map<?, ?> extras, int size) {
    }
}
