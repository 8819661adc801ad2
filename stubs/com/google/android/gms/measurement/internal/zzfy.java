// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package com.google.android.gms.measurement.internal;

public final class zzfy {
    private zzfy() {
    }

    public static Object a;
}
