// Stand-in for the renamed Kotlin CharSequence.contains(other, ignoreCase) called by the app branch (onActivityResult) of app/dispatch/MultiCallback.kt; hands on to kotlin.text.
package strings;

import kotlin.text.StringsKt;

public final class StringSearch {
    private StringSearch() {
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
