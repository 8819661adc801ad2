// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package com.google.android.gms.internal.measurement;

public final class zzags {
    public static final Source b = new Source();

    private zzags() {
    }

    /** The source read through field b. */
    public static final class Source {
        public Value get() {
            return new Value();
        }
    }

    /** The value returned by Source.get(). */
    public static final class Value {
        public long f0() {
            return 0L;
        }
    }
}
