// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package sizing;

public class Dimensions {
    public static final Object UNDEFINED = new Object();
}
