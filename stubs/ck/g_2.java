// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package ck;

public class g_2 {
    public String c = "";
}
