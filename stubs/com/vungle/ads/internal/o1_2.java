// Plain stand-in for a library internal used by the library branch of app/callbacks/TouchDispatcher.kt.
package com.vungle.ads.internal;

import android.view.MotionEvent;
import android.view.View;

public class o1_2 {
    public static boolean a(o1_2 target, View view, MotionEvent event) {
        return false;
    }
}
