// Plain stand-in for a library internal used by the library branch of app/callbacks/TouchDispatcher.kt.
package com.unity3d.ads.adplayer;

import android.view.MotionEvent;
import android.view.View;

public class AndroidWebViewContainer {
    public static boolean a(AndroidWebViewContainer target, View view, MotionEvent event) {
        return false;
    }
}
