// Plain stand-in for a library internal used by the library branches of app/net/TaggedHandler.kt and app/bridge/TaggedWrapper.kt.
package ads.bridge;

import android.os.Handler;
import android.os.Looper;

public final class np_2 {
    public Object b_4;

    private np_2() {
    }

    public np_2(int kind, boolean flag) {
    }

    public static Handler q() {
        return new Handler(Looper.getMainLooper());
    }
}
