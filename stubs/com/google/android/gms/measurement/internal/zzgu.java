// Plain stand-in for a library internal used by the library branches of app/media/Reflection.kt and app/bridge/TaggedWrapper.kt.
package com.google.android.gms.measurement.internal;

public class zzgu {
    public final zzgs f = new zzgs();
    public final zzgs g = new zzgs();
    public final zzgs h = new zzgs();
    public final zzgs i = new zzgs();
    public final zzgs j = new zzgs();
    public final zzgs k = new zzgs();
    public final zzgs l = new zzgs();
    public final zzgs m = new zzgs();
    public final zzgs n = new zzgs();

    public String e0() {
        return "";
    }
}
