// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package com.inmobi.media;

public class xd_2 {
    public static void a(f3_2 value, xd_2 target) {
    }
}
