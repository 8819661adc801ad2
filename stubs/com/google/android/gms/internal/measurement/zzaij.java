// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package com.google.android.gms.internal.measurement;

public interface zzaij {
    Object zza();
}
