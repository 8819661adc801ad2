// Plain stand-in for a library internal used by the library branch of app/callbacks/TouchDispatcher.kt.
package com.vungle.ads.internal.ui.view;

import android.view.MotionEvent;
import android.view.View;

public class j_2 {
    public static boolean a(j_2 target, View view, MotionEvent event) {
        return false;
    }
}
