// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package jf;

public class s_2 {
    public s_2(int kind) {
    }
}
