// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package com.inmobi.media;

import java.lang.ref.WeakReference;

public final class Tg {
    private Tg() {
    }

    public static Object a(WeakReference<?> reference) {
        return null;
    }
}
