// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package ha;

public class n {
    public n(long size) {
    }
}
