// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package com.inmobi.media;

import kotlin.support.IntervalPair;

public final class Ll {
    private Ll() {
    }

    public static Object a(IntervalPair<?, ?> pair) {
        return null;
    }
}
