// Stand-in for the renamed Kotlin CharSequence.contains(other, ignoreCase) called by the app branch (onActivityResult) of app/dispatch/MultiCallback.kt; hands on to kotlin.text.
package strings;

import kotlin.text.StringsKt;

public final class TextMatch {
    private TextMatch() {
    }

    public static boolean hasSubstring(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
