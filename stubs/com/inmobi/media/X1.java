// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package com.inmobi.media;

import android.content.Context;

public class X1 {
    public static void a(Context context, X1 target) {
    }
}
