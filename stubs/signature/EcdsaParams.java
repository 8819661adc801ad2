// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package signature;

import java.security.spec.ECParameterSpec;

public class EcdsaParams {
    public CurveType curveType;
    public EcdsaVariant variant;

    public boolean hasIdRequirement() {
        return false;
    }

    public static class CurveType {
        public ECParameterSpec spec;
    }
}
