// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package imagetarget;

import android.view.View;

public class ViewTarget {
    public View view;
}
