// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package k1;

public class c_2 {
    public Object b;
}
