// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package com.inmobi.media;

public final class di_2 {
    private di_2() {
    }

    public static Object a(String value) {
        return null;
    }
}
