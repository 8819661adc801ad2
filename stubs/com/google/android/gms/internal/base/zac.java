// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package com.google.android.gms.internal.base;

import android.os.Parcel;

public final class zac {
    private zac() {
    }

    public static void b(Parcel parcel, com.google.android.gms.common.internal.zab value) {
    }
}
