// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package o4;

public class r_2 {
    public Object b;
    public Object c;
    public Object e;
}
