// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package oj;

public final class m0_2 {
    private m0_2() {
    }

    public static Object a(th.f_2 key) {
        return null;
    }
}
