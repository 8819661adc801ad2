// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package b2;

public final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {
    }
}
