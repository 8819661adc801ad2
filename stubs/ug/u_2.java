// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package ug;

import android.graphics.Bitmap;

public final class u_2 {
    private u_2() {
    }

    public static int C(Bitmap bitmap) {
        return 0;
    }
}
