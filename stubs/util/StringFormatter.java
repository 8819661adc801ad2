// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package util;

public class StringFormatter {
    public static String concatWithNumbers(int n1, int n2, String s1, String s2) {
        return s1 + n1 + s2 + n2;
    }
}
