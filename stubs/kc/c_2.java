// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package kc;

public class c_2 {
    public Object a;
}
