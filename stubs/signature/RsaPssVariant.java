// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package signature;

public enum RsaPssVariant {
    NO_PREFIX, STANDARD, COMPAT, LEGACY
}
