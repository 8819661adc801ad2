// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface zzr {
    void c(String origin, String eventName, Bundle params);
}
