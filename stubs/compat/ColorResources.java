// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package compat;

import android.content.Context;
import android.content.res.ColorStateList;

public class ColorResources {
    public static ColorStateList load(Context context, int resId) {
        return null;
    }
}
