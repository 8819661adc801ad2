// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package y1;

public final class a_2 {
    private a_2() {
    }

    public static void b(String message) {
    }
}
