// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package com.inmobi.media;

public final class pi_2 {
    private pi_2() {
    }

    public static Object a(qi_2 value) {
        return null;
    }
}
