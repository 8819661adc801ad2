// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package cq;

public final class b_2 {
    private b_2() {
    }

    public static Object l(Throwable exception) {
        return null;
    }
}
