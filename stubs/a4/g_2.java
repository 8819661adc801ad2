// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package a4;

import java.util.regex.Pattern;

public class g_2 {
    public g_2(int size) {
    }

    public Pattern B(String regex) {
        return Pattern.compile(regex);
    }
}
