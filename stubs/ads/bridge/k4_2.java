// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package ads.bridge;

public final class k4_2 {
    private k4_2() {
    }

    public static void a(Runnable task) {
    }
}
