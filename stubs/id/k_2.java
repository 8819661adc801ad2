// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package id;

public class k_2 {
    public k_2(v_2 seiReader) {
    }
}
