// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package com.ironsource.adqualitysdk.sdk;

public final class StringFog {
    private StringFog() {
    }

    /** Returns the first argument unchanged. */
    public static String decrypt(String value, String key) {
        return value;
    }
}
