// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package wg;

public final class m0_2 {
    public static final j0_2 b = new j0_2();

    private m0_2() {
    }
}
