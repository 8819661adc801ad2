// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package samples;

import android.media.MediaCodec;

public class SampleCryptoInfo {
    public MediaCodec.CryptoInfo platformInfo;
}
