// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package text;

import android.widget.EditText;

public class EditBinding {
    public EditBinding(EditText text) {
    }

    public EditBinding(int kind, boolean flag) {
    }
}
