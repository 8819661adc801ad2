// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package com.google.android.gms.common.internal.service;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.internal.BaseGmsClient;

public abstract class zab extends BaseGmsClient<zaj> {
    private zab() {
        super((Context) null, (Looper) null, 0, (BaseGmsClient.BaseConnectionCallbacks) null,
                (BaseGmsClient.BaseOnConnectionFailedListener) null, (String) null);
    }
}
