// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.b_2;

public final class c_2 {
    private c_2() {
    }

    public static void a(i_2 target, b_2 value) {
    }
}
