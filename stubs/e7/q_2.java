// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package e7;

public class q_2 {
    public q_2(id.v_2 seiReader, boolean first, boolean second) {
    }
}
