// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package signature;

import java.math.BigInteger;

public class RsaPssKey {
    public RsaPssKey(RsaPssParams params, BigInteger modulus, byte[] prefix, Integer id) {
    }
}
