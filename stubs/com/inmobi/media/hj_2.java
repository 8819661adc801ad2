// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package com.inmobi.media;

public final class hj_2 {
    private hj_2() {
    }

    public static Object a(f3_2 value) {
        return null;
    }
}
