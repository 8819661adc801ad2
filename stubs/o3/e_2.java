// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package o3;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class e_2 {
    private e_2() {
    }

    public static Object o(ClipData clip, int source) {
        return null;
    }

    public static void x(ContentInfo.Builder builder, Uri uri) {
    }

    public static void w(ContentInfo.Builder builder, int flags) {
    }

    public static void y(ContentInfo.Builder builder, Bundle extras) {
    }
}
