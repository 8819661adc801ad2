// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package sizing;

public class Size {
    public Object width;
    public Object height;
}
