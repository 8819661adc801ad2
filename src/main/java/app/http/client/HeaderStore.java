/*
 * Starts with an empty name set and an empty entry map, both keeping insertion order when
 * iterated, and fixes the charset to UTF-8.
 */
package app.http.client;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class HeaderStore {
    public final LinkedHashSet names;
    public final LinkedHashMap entries;
    public final Charset charset;

    public HeaderStore() {
        this.names = new LinkedHashSet();
        this.entries = new LinkedHashMap();
        this.charset = java.nio.charset.StandardCharsets.UTF_8;
    }
}
