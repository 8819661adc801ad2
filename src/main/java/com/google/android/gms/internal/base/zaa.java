/*
 * Client-side binder proxy: J0 starts a request parcel stamped with descriptor b, the caller
 * writes its arguments, then K0 sends it over binder a and rethrows any remote exception.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {
    public final String b;
    public final IBinder a;

    public final Parcel J0() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(b);
        return parcel;
    }

    /**
     * Recycles the request parcel along with the reply, so the caller must not touch it
     * afterwards; reply data is discarded.
     */
    public final void K0(Parcel parcel, int i) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(i, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    public zaa(IBinder a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.a;
    }
}
