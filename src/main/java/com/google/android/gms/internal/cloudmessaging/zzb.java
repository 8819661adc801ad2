/*
 * Binder stub with the same dispatch as the base one: application codes get their token checked,
 * higher codes go to Binder first, and unhandled ones reach J0 as (data, code); subclasses such as
 * zzf attach the descriptor.
 */
package com.google.android.gms.internal.cloudmessaging;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzb extends Binder implements IInterface {
    @Override // android.os.Binder, android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        return J0(data, code);
    }

    public boolean J0(Parcel parcel, int i) {
        throw null;
    }
}
