// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package logging;

public class Logging {
    public static String tag(String name) {
        return name;
    }

    public static void debug(String tag, String format, Object arg) {
    }
}
