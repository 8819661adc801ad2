// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package cryptoutil;

import java.security.GeneralSecurityException;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public class CurveChecks {
    public static void requireOnCurve(ECPoint point, EllipticCurve curve) throws GeneralSecurityException {
    }
}
