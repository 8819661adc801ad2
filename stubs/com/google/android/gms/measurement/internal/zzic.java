// Plain stand-in for a library internal used by the library branches of app/media/Reflection.kt and app/bridge/TaggedWrapper.kt.
package com.google.android.gms.measurement.internal;

public class zzic {
    public zzgu f;

    public static void g(zzgu logger) {
    }
}
