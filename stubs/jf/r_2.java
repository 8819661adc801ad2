// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package jf;

public class r_2 {
    public r_2(int kind) {
    }
}
