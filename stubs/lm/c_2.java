// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package lm;

import android.content.Context;

public class c_2 {
    public c_2(String mimeType, int kind) {
    }

    public c_2(boolean flag, Context context, jf.s_2 first, jf.r_2 second) {
    }
}
