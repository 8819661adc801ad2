// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface zzgm {
    void c(String appId, String name, Bundle params);
}
