// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package vectorpath;

import java.math.BigInteger;

public final class FloatTables {
    private FloatTables() {
    }

    /** 10^0 .. 10^10, each exact as a float. */
    public static final float[] POWERS_OF_TEN = new float[11];

    /** Index q + 325: the top 64 bits of 10^q (q = -325 .. 127), normalized so bit 63 is set. */
    public static final long[] MANTISSA_TABLE = new long[453];

    static {
        float p = 1f;
        for (int i = 0; i < POWERS_OF_TEN.length; i++) {
            POWERS_OF_TEN[i] = p;
            p *= 10f;
        }
        for (int i = 0; i < MANTISSA_TABLE.length; i++) {
            int q = i - 325;
            BigInteger value;
            if (q >= 0) {
                value = BigInteger.TEN.pow(q);
            } else {
                BigInteger den = BigInteger.TEN.pow(-q);
                value = BigInteger.ONE.shiftLeft(den.bitLength() + 63).divide(den);
            }
            int shift = value.bitLength() - 64;
            value = shift >= 0 ? value.shiftRight(shift) : value.shiftLeft(-shift);
            MANTISSA_TABLE[i] = value.longValue();
        }
    }
}
