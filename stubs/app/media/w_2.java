// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package app.media;

import java.util.Map;

public interface w_2 {
    void o(String packageName, int status, Throwable error, byte[] response, Map<?, ?> headers);
}
