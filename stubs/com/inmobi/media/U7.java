// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package com.inmobi.media;

public final class U7 {
    private U7() {
    }

    public static Object a(Ej value) {
        return null;
    }
}
