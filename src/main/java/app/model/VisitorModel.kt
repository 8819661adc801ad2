package app.model

import ads.internal.Helpers
import ads.internal.StringBuilders
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "visitormodel")
class VisitorModel(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "UserName") val username: String,
    @ColumnInfo(name = "phonenumber") val phoneNumber: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VisitorModel) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (username != other.username) {
            return false
        }
        return phoneNumber == other.phoneNumber
    }

    /**
     * Combines all three fields that equals checks, so equal instances share a hash code.
     * phoneNumber is added without scaling.
     */
    override fun hashCode(): Int {
        val value = id.hashCode() * 31
        return phoneNumber.hashCode() + Helpers.hashScale(value, 31, username)
    }

    override fun toString(): String {
        return StringBuilders.closeWith(StringBuilder("VisitorModel(id=").append(id).append(", username=").append(username).append(", phonenumber="), phoneNumber, ")")
    }
}
