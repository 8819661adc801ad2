// Plain stand-in for a library internal used by the library branches of app/range/Dispatcher.kt and app/task/DispatchRunner.kt.
package com.inmobi.media;

import org.json.JSONObject;

public class Ej {
    public static Object a(JSONObject json) {
        return null;
    }

    public static Object a(Mj value) {
        return null;
    }

    public static Object b(Mj value) {
        return null;
    }

    public static Object c(Mj value) {
        return null;
    }
}
