// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package cryptoutil;

public class OutputPrefixes {
    public static final byte[] EMPTY = new byte[0];

    public static byte[] standardPrefix(Integer id) {
        return EMPTY;
    }

    public static byte[] legacyPrefix(Integer id) {
        return EMPTY;
    }
}
