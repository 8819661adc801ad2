// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package com.inmobi.media;

public class n1_2 {
    public static void a(n1_2 target, Ej value) {
    }

    public static void a(n1_2 target, sm_2 value) {
    }
}
