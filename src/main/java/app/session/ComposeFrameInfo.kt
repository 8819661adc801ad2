/*
 * Keeps only a frame's group offset and gives it value semantics: frames are equal exactly when
 * their offsets are equal, and a null offset hashes to 0. The sourceInfo argument is accepted but
 * not stored.
 */
package app.session

public class ComposeStackTraceFrame(sourceInfo: Any?, groupOffset: Int?) {
    @JvmField
    public val groupOffset: Int? = groupOffset

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ComposeStackTraceFrame) {
            return false
        }
        if (groupOffset != other.groupOffset) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return groupOffset?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ComposeStackTraceFrame(sourceInfo=" + null + ", groupOffset=" + groupOffset + ")"
    }
}
