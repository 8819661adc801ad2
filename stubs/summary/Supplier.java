// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package summary;

import androidx.preference.Preference;

public interface Supplier {
    CharSequence summaryFor(Preference preference);
}
