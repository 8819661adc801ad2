// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package gmsinternal;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;

public interface zabu {
    void h(Bundle bundle);

    void l(int cause);

    void r(ConnectionResult connectionResult);
}
