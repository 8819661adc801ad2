// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package signature;

public enum EcdsaVariant {
    NO_PREFIX, STANDARD, COMPAT, LEGACY
}
