// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package com.google.android.gms.measurement.internal;

public class zzht extends a1.a_2 {
}
