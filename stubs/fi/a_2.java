// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package fi;

import android.os.Bundle;

public interface a_2 {
    void q(Bundle eventParams, String eventName);
}
