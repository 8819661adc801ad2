// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package ads.bridge;

import java.util.ArrayList;

public class m2_2 {
    public Object b;

    public Resolution n(ArrayList<?> list) {
        return new Resolution();
    }

    public Object f(ArrayList<?> list) {
        return null;
    }

    public void s(Resolution resolution, String label, String url, String detail) {
    }

    /** The result of n(). */
    public static final class Resolution {
        public no_2 a;
        public String b;
    }
}
