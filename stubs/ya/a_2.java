// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package ya;

public interface a_2 {
    c0.u_2 get(int index);
}
