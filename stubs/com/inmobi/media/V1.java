// Plain stand-in for a library internal used by the library branches of app/dispatch/MultiCallback.kt and app/range/Dispatcher.kt.
package com.inmobi.media;

import com.google.android.gms.appset.AppSetIdInfo;

public final class V1 {
    private V1() {
    }

    public static void a(Object dispatcher, Object result) {
    }

    public static Object a(AppSetIdInfo info) {
        return null;
    }
}
