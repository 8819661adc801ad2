// Stand-in for the Google Mobile Ads next-gen SDK's load error (see MobileAds.java): a plain
// "no fill" error. The stand-in's loads never fail; callers and tests may build one.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class LoadAdError {
    public enum ErrorCode {
        NO_FILL(3);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final ErrorCode code;
    private final String message;

    public LoadAdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
