// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package com.inmobi.media;

import java.util.Map;

public final class Tf {
    private Tf() {
    }

    public static Object a(Map.Entry<?, ?> entry) {
        return null;
    }
}
