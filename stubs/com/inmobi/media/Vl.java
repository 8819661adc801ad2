// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package com.inmobi.media;

import android.content.Context;
import android.content.Intent;

public final class Vl {
    private Vl() {
    }

    public static void a(Intent intent, Context context) {
    }
}
