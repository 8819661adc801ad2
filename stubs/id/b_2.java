// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package id;

public class b_2 {
    public b_2(String language, int kind) {
    }
}
