// Stand-in for the UMP SDK's request parameters (see ConsentInformation.java): it carries nothing.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
