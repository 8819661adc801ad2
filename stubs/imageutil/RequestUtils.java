// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package imageutil;

import imagerequest.LoadRequest;

public class RequestUtils {
    public static boolean allowRgb565(LoadRequest request) {
        return false;
    }
}
