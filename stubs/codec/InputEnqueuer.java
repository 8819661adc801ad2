// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package codec;

import android.os.Bundle;
import samples.SampleCryptoInfo;

public interface InputEnqueuer {
    void setParameters(Bundle bundle);

    void queueInputBuffer(int index, int size, int flags, long presentationTimeUs);

    void queueSecureInputBuffer(int index, SampleCryptoInfo cryptoInfo, long presentationTimeUs, int flags);
}
