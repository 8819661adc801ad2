// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package signature;

import java.security.spec.ECPoint;

public class EcdsaKey {
    public EcdsaKey(EcdsaParams params, ECPoint publicPoint, byte[] prefix, Integer id) {
    }
}
