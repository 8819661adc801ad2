// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import android.net.Uri;
import java.util.Collections;
import java.util.Map;

public class H5AdsHandler {
    public SpanFactory spanFactory;
    public GmsgParser gmsgParser;

    public void disposeAll() {
    }

    public static void initialize(H5AdsHandler handler) {
    }

    public static void showAd(long objectId, H5AdsHandler handler, String action) {
    }

    public static void loadAd(H5AdsHandler handler, Map<String, Object> params, long objectId, String action) {
    }

    public static void createAd(H5AdsHandler handler, Map<String, Object> params, long objectId, Object factory) {
    }

    public static void dispose(H5AdsHandler handler, long objectId) {
    }

    /** The parser read through field gmsgParser. */
    public static class GmsgParser {
        public Map<String, Object> parseQuery(Uri uri) {
            return Collections.emptyMap();
        }
    }
}
