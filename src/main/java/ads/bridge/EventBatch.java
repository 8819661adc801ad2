/*
 * Groups RequestEntry objects under a name and value pair. The two-argument constructor starts
 * with an empty list. The four-argument one also adds one entry built from the name, value, type
 * and message. toString renders the list's string form after a fixed prefix and three text
 * replacements.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import ads.bridge.Requests.RequestEntry;

public final class EventBatch {
    public final String name;
    public final String value;
    public final ArrayList entries;

    public EventBatch(int type, String name, String value, String message) {
        // Delegates first so that entries and the name and value fields are set before the entry
        // is built; the entry's label reads those fields.
        this(name, value);
        RequestEntry entry = new RequestEntry(FunctionBase.buildString("", "", value, new StringBuilder().append(name)), type, message,
                FunctionBase.finishString(new StringBuilder().append(StringFog.decrypt("", "")).append(this.name)
                        .append(StringFog.decrypt("", "")).append(this.value), "", ""), null);
        this.entries.add(entry);
    }

    public EventBatch(String name, String value) {
        this.entries = new ArrayList();
        this.name = name;
        this.value = value;
    }

    @Override
    public final String toString() {
        // Reformats the list's default string form, so any change to RequestEntry.toString changes
        // this output.
        return StringFog.decrypt("", "") + this.entries.toString().replace(StringFog.decrypt("", ""), StringFog.decrypt("", "")).replace(StringFog.decrypt("", ""), "").replace(StringFog.decrypt("", ""), "");
    }
}
