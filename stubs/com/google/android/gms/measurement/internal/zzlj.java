// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public class zzlj {
    public void Y(String origin, String name, Bundle params) {
    }
}
