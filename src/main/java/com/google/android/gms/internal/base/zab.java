/*
 * Server-side binder base: onTransact checks the interface token for application codes, lets
 * Binder handle higher system codes, and passes the rest to J0 with the code and both parcels.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab extends Binder implements IInterface {
    @Override // android.os.Binder, android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 is 0xFFFFFF, the last application transaction code; such calls must begin with
        // this binder's descriptor.
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        return J0(code, data, reply);
    }

    public boolean J0(int i, Parcel parcel, Parcel reply) {
        throw null;
    }

    public zab(String str) {
        // Attaching makes getInterfaceDescriptor return str, which onTransact then enforces.
        attachInterface(this, str);
    }
}
