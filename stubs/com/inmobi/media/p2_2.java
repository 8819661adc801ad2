// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package com.inmobi.media;

import android.widget.RelativeLayout;

public class p2_2 {
    public static void a(p2_2 target, RelativeLayout layout) {
    }
}
