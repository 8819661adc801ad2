// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package w3;

import android.view.View;

public interface t_2 {
    c2_2 t(View view, c2_2 insets);
}
