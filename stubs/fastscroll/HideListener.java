// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package fastscroll;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideListener extends AnimatorListenerAdapter {
    public HideListener(View view) {
    }
}
