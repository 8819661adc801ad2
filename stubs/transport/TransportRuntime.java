// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package transport;

import upload.Uploader;

public class TransportRuntime {
    public Uploader uploader;

    public static TransportRuntime getInstance() {
        throw new UnsupportedOperationException("plain stand-in");
    }
}
