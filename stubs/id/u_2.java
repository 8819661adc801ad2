// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package id;

public class u_2 implements z_2 {
    public u_2(Object reader) {
    }
}
