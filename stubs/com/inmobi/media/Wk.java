// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package com.inmobi.media;

import android.graphics.Bitmap;

public final class Wk {
    private Wk() {
    }

    public static void a(nl_2 target, Bitmap bitmap) {
    }
}
