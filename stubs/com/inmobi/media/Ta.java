// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package com.inmobi.media;

public final class Ta {
    private Ta() {
    }

    public static Object a(Qa value) {
        return null;
    }
}
