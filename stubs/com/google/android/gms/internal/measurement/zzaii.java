// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package com.google.android.gms.internal.measurement;

public final class zzaii {
    public static final zzaii b = new zzaii();

    public final Holder a = new Holder();

    private zzaii() {
    }

    /** The holder read through field a. */
    public static final class Holder {
        public Object a;
    }
}
