// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package com.google.android.gms.internal.measurement;

public final class zzaht {
    public static final zzaht b = new zzaht();

    public final Holder a = new Holder();

    private zzaht() {
    }

    /** The holder read through field a. */
    public static final class Holder {
        public Object a;
    }
}
