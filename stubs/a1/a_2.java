// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package a1;

public class a_2 {
    public Object a_5;
}
