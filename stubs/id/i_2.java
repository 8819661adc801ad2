// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package id;

public class i_2 {
    public i_2(v_2 seiReader) {
    }
}
