// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package ads.bridge;

import org.json.JSONArray;

public final class n5_2 {
    private n5_2() {
    }

    public static void i(String tag, String name, String message, JSONArray data, boolean flag) {
    }

    public static void h(String tag, String message) {
    }
}
