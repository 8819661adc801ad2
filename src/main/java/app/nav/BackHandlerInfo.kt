/*
 * Holds an owner and a composite key as a value pair whose equality, hash and text form all come
 * from exactly those two fields.
 */
package app.nav

class BackHandlerInfo(
    val owner: Any,
    val compositeKey: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackHandlerInfo) return false
        if (this.owner != other.owner) return false
        if (this.compositeKey != other.compositeKey) return false
        return true
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        // Combines the two hashes with the usual 31 multiplier, so it agrees with equals.
        result = 31 * result + compositeKey.hashCode()
        return result
    }

    override fun toString() = "BackHandlerInfo(owner=$owner, compositeKey=$compositeKey)"
}
