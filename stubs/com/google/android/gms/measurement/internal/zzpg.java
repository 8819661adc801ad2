// Plain stand-in for a library internal used by the library branches of app/media/Reflection.kt and app/bridge/TaggedWrapper.kt.
package com.google.android.gms.measurement.internal;

import java.util.Map;

public class zzpg {
    public zzic l;

    public Worker n() {
        return new Worker();
    }

    public void B(String packageName, int status, Throwable error, byte[] response, Map<?, ?> headers) {
    }

    /** The worker returned by n(). */
    public static final class Worker {
        public void d0(Runnable task) {
        }
    }
}
