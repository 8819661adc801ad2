// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package com.inmobi.unification.sdk.model.initialization;

import org.json.JSONObject;

public class TimeoutConfigurations {
    public static Object a(JSONObject json) {
        return null;
    }
}
