// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package ads.bridge;

public class ij_2 {
    public final Status b = new Status();

    /** The response status read through field b. */
    public static final class Status {
        public int a;
        public String b;
    }
}
