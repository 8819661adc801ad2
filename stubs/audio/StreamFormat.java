// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package audio;

public class StreamFormat {
    public static final StreamFormat NOT_SET = new StreamFormat();
}
