// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package com.google.android.gms.common.internal.service;

import com.google.android.gms.common.api.Api;

public final class zaq {
    private zaq() {
    }

    public static final Api<?> k = null;
}
