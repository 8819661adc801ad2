// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package com.inmobi.media;

public final class X3 {
    private X3() {
    }

    public static Object a(f3_2 value) {
        return null;
    }
}
