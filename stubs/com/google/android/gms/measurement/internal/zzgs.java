// Plain stand-in for a library internal used by the library branches of app/bridge/TaggedWrapper.kt and app/media/Reflection.kt (a log channel of zzgu).
package com.google.android.gms.measurement.internal;

public class zzgs {
    public void a(String message) {
    }

    public void b(Object arg, String message) {
    }

    public void c(Object arg1, Object arg2, String message) {
    }

    public void d(String message, Object arg1, Object arg2, Object arg3) {
    }
}
