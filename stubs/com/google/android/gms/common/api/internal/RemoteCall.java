// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;
import com.google.android.gms.tasks.TaskCompletionSource;

public interface RemoteCall<A, R> {
    void accept(A client, TaskCompletionSource<R> source) throws RemoteException;
}
