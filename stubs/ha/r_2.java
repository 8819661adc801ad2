// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package ha;

public interface r_2 {
    q_2 p(w_2 factory);
}
