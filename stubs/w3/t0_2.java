// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package w3;

public final class t0_2 {
    private t0_2() {
    }

    public static final Object a = null;
}
