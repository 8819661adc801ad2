// Stands in for an obfuscated ads-SDK class (a measurement-registration wrapper) that only the
// library branch (kind 2) of app.mivenix.StatusCoroutine calls: field a and its b(Uri, InputEvent).
package r7;

import android.net.Uri;
import android.view.InputEvent;

public class a_2 {
    public final Registrar a;

    public a_2(Registrar a) {
        this.a = a;
    }

    /** The wrapped registrar. */
    public interface Registrar {
        void b(Uri uri, InputEvent event);
    }
}
