// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class zaa implements IInterface {
    public final IBinder a;

    public zaa(IBinder a) {
        this.a = a;
    }

    public final Parcel J0() {
        return Parcel.obtain();
    }

    @Override
    public IBinder asBinder() {
        return a;
    }
}
