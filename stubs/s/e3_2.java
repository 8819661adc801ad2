// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package s;

public class e3_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
