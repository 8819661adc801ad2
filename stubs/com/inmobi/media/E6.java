// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package com.inmobi.media;

public final class E6 {
    private E6() {
    }

    public static Object a(int value) {
        return null;
    }
}
