/*
 * Receives a registration callback over binder: for transaction code 1 it reads a nullable Status,
 * a result string and a nullable ApiMetadata, rejects leftover bytes, then completes the callback
 * held by the RegisterCallback this object must be.
 */
package com.google.android.gms.internal.cloudmessaging;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import messaging.RegisterCallback;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;

public abstract class zzf extends zzb implements zzg {
    @Override
    public final boolean J0(Parcel parcel, int i) {
        if (i != 1) {
            return false;
        }
        Parcelable.Creator<Status> creator = Status.CREATOR;
        int ignored = zzc.a;
        // A nullable parcelable is prefixed by an int flag; 0 means null and nothing more follows
        // for it.
        Status status = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
        String result = parcel.readString();
        // read only to consume it from the parcel
        Parcelable.Creator<ApiMetadata> metadataCreator = ApiMetadata.CREATOR;
        ApiMetadata metadata = parcel.readInt() != 0 ? metadataCreator.createFromParcel(parcel) : null;
        int dataAvail = parcel.dataAvail();
        // Bytes left unread mean the layout differs; with 8 left, the message is the 45-character
        // prefix plus "8", exactly the builder's 1 + 45 capacity.
        if (dataAvail > 0) {
            StringBuilder sb = new StringBuilder(String.valueOf(dataAvail).length() + 45);
            sb.append("Parcel data not fully consumed, unread size: ");
            sb.append(dataAvail);
            throw new BadParcelableException(sb.toString());
        }
        // The cast throws ClassCastException unless the concrete subclass is RegisterCallback.
        TaskUtil.a(status, result, ((RegisterCallback) this).callback);
        return true;
    }

    public zzf() {
        attachInterface(this, "com.google.android.gms.cloudmessaging.internal.IRegisterCallback");
    }
}
