// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package ha;

public class d0_2 implements q_2 {
    public d0_2(c0_2 factory) {
    }
}
