// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package ads.bridge;

public class he_2 {
    public Object b_4;
    public Object c;
    public Object d;
}
