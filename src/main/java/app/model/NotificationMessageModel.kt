package app.model

import ads.internal.Helpers
import ads.internal.StringBuilders
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "message")
class NotificationMessageModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "ID") val id: Int,
    @ColumnInfo(name = "UserName") val username: String,
    @ColumnInfo(name = "Message") val message: String,
    @ColumnInfo(name = "Post_Time") val postTime: Long,
    @ColumnInfo(name = "Name") val groupUsername: String,
    @ColumnInfo(name = "Isdeleted") val isDeleted: Int
) {

    /**
     * Used for new messages: id and isDeleted both start at 0.
     */
    constructor(postTime: Long, username: String, message: String, groupUsername: String) :
        this(0, username, message, postTime, groupUsername, 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NotificationMessageModel) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (username != other.username) {
            return false
        }
        if (message != other.message) {
            return false
        }
        if (postTime != other.postTime) {
            return false
        }
        if (groupUsername != other.groupUsername) {
            return false
        }
        return isDeleted == other.isDeleted
    }

    /**
     * Folds in all six fields that equals compares, so equal messages always share a hash code.
     * isDeleted is added last without scaling.
     */
    override fun hashCode(): Int {
        val value = id.hashCode() * 31
        return isDeleted.hashCode() + Helpers.hashScale(StringBuilders.hashLong(Helpers.hashScale(Helpers.hashScale(value, 31, username), 31, message), 31, postTime), 31, groupUsername)
    }

    /**
     * The labels in this text are not the property names, e.g. "mid" for id.
     */
    override fun toString(): String {
        return "NotificationMessageModel(mid=" + id + ", username=" + username + ", message=" + message +
            ", post_time=" + postTime + ", groupusername=" + groupUsername + ", Isdeleted=" + isDeleted + ")"
    }
}
