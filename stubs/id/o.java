// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package id;

public class o implements z_2 {
    public o(Object reader) {
    }
}
