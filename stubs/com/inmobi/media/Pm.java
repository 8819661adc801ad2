// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package com.inmobi.media;

import com.inmobi.ads.InMobiAdRequestStatus;
import java.util.Map;

public class Pm {
    public static void a(Pm target, Map<?, ?> values) {
    }

    public static void a(Pm target, InMobiAdRequestStatus status) {
    }

    public static void a(Pm target, sm_2 value) {
    }

    public static void a(Pm target, o2_2 value) {
    }
}
