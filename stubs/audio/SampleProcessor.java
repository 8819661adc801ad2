// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package audio;

import java.nio.ByteBuffer;

public class SampleProcessor {
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocate(0);
}
