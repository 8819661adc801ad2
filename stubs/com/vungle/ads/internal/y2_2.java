// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package com.vungle.ads.internal;

import com.vungle.ads.BidTokenCallback;
import kotlin.Lazy;

public final class y2_2 {
    private y2_2() {
    }

    public static void a(BidTokenCallback callback, Lazy<?> value) {
    }
}
