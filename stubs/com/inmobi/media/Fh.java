// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package com.inmobi.media;

public final class Fh {
    private Fh() {
    }

    public static Object a(String value) {
        return null;
    }
}
