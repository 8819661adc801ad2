// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package com.google.android.gms.common.internal.service;

import android.os.IBinder;
import com.google.android.gms.internal.base.zaa;

public class zaj extends zaa {
    public zaj(IBinder binder) {
        super(binder, zaj.class.getName());
    }
}
