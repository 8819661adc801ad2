// Plain stand-in for a library internal used by a library branch of app/actions/DispatchRunnable.kt.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.j3_2;
import com.vungle.ads.internal.network.o;

public final class k_2 {
    private k_2() {
    }

    public static void a(l_2 target, j3_2 value, o response) {
    }
}
