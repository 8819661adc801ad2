// Plain stand-in for a library internal used by the library branch (kind 0) of app/click/ItemClickListener.kt.
package app.click;

import android.widget.PopupWindow;

public final class OptionsDialog {
    public PopupWindow popup;

    public static void select(OptionsDialog dialog, Object item) {
    }
}
