// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package rj;

import android.view.ContentInfo;

public class c_2 {
    public c_2(ContentInfo info) {
    }
}
