/*
 * Holds an ad's precision type, value in micros and currency code, with equality and hashing based
 * on those three values.
 */
package app.ads2

/**
 * Immutable copy of an ad's reported value.
 */
class AdValue2(
    val precisionType: Int,
    val valueMicros: Long,
    val currencyCode: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdValue2) return false
        if (currencyCode != other.currencyCode) return false
        if (precisionType != other.precisionType) return false
        return valueMicros == other.valueMicros
    }

    /**
     * Folds the currency, precision and value hashes in that order with multiplier 31, over the
     * same fields equals compares, so equal copies hash alike.
     */
    override fun hashCode(): Int {
        var result = currencyCode.hashCode()
        result = result * 31 + precisionType.hashCode()
        result = result * 31 + valueMicros.hashCode()
        return result
    }

    override fun toString(): String =
        "AdValue(currencyCode=$currencyCode, precisionType=$precisionType, valueMicros=$valueMicros)"
}
