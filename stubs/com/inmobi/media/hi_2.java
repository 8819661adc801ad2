// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package com.inmobi.media;

public final class hi_2 {
    private hi_2() {
    }

    public static Object a(String key, String value) {
        return null;
    }
}
