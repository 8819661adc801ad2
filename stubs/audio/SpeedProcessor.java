// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package audio;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public class SpeedProcessor extends SampleProcessor {
    public float speed;
    public float pitch;
    public StreamFormat pendingInputFormat;
    public StreamFormat pendingOutputFormat;
    public StreamFormat inputFormat;
    public StreamFormat outputFormat;
    public ByteBuffer buffer;
    public ShortBuffer shortBuffer;
    public ByteBuffer outputBuffer;
    public int pendingOutputSampleRate;
}
