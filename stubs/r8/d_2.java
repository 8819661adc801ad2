// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package r8;

import android.content.Context;

public class d_2 {
    public d_2(Context context) {
    }
}
