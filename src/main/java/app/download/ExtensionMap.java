/*
 * Raw HashMap that rejects duplicate keys: addEntry throws IllegalArgumentException when the key
 * was already present. The mode set at construction only picks the wording, where 0 says extension
 * and any other value says Mimetype.
 */
package app.download;

import java.util.HashMap;

public final class ExtensionMap extends HashMap {
    public final int mode;

    public ExtensionMap(int initialCapacity, int mode) {
        super(initialCapacity);
        this.mode = mode;
    }

    public final void addEntry(String mime, String value) {
        if (this.mode != 0) {
            // put runs before the check, so on a duplicate the new value has already replaced the
            // old one when the exception is thrown.
            if (this.put(mime, value) != null) {
                throw new IllegalArgumentException("Duplicated Mimetype: ".concat(mime));
            }
            return;
        }

        if (this.put(mime, value) != null) {
            throw new IllegalArgumentException("Duplicated extension: ".concat(mime));
        }
    }
}
