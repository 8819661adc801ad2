// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package id;

public class e_2 {
    public e_2(boolean flag, String language) {
    }
}
