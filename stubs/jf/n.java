// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package jf;

public class n {
    public n(int kind) {
    }
}
