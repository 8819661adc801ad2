// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package ads.bridge;

public class no_2 {
    public static final no_2 d = new no_2();
}
