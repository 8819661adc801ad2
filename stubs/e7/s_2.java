// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package e7;

public class s_2 {
    public s_2(id.v_2 seiReader) {
    }
}
