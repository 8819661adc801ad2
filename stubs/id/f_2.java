// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package id;

public class f_2 {
    public f_2(String language) {
    }
}
