// Stand-in for the Google Mobile Ads next-gen SDK's paid-event value (see MobileAds.java). The
// stand-in's blank ads never pay; the type exists for the callers' onAdPaid overrides.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class AdValue {
    /** Callers pass the ordinal on, so the declaration order matters. */
    public enum PrecisionType {
        UNKNOWN,
        ESTIMATED,
        PUBLISHER_PROVIDED,
        PRECISE
    }

    private final PrecisionType precisionType;
    private final long valueMicros;
    private final String currencyCode;

    public AdValue(PrecisionType precisionType, long valueMicros, String currencyCode) {
        this.precisionType = precisionType;
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public PrecisionType getPrecisionType() {
        return precisionType;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
