// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package w3;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    f_2 build();

    void c(Uri uri);

    void p(int flags);

    void setExtras(Bundle extras);
}
