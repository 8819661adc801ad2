// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package codec;

import android.media.MediaCodec;
import mediacodec.CodecHandle;

public class CodecWrapper implements CodecHandle {
    public CodecWrapper(MediaCodec codec, int kind) {
    }
}
