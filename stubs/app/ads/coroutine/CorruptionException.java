// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package app.ads.coroutine;

import java.io.IOException;

public class CorruptionException extends IOException {
    public CorruptionException(String message) {
        super(message);
    }
}
