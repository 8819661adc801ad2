// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package tc;

public class b0_2 {
    public b0_2(a0_2 builder) {
    }
}
