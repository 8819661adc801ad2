// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;
import java.util.Map;

public final class k6_2 {
    private k6_2() {
    }

    public static void b(WindowInsets insets, Context context) {
    }

    public static void a(Integer value, Context context) {
    }

    public static void a(Map<?, ?> values, Context context) {
    }
}
