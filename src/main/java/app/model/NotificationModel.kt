package app.model

import ads.internal.Helpers
import ads.internal.StringBuilders
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import strings.Appenders

@Entity(tableName = "notification")
class NotificationModel(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "Post_Time") val postTime: Long,
    @ColumnInfo(name = "UserName") val username: String,
    @ColumnInfo(name = "LastMessage") val lastMessage: String,
    @ColumnInfo(name = "PackageName") val packageName: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NotificationModel) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (username != other.username) {
            return false
        }
        if (lastMessage != other.lastMessage) {
            return false
        }
        if (packageName != other.packageName) {
            return false
        }
        return postTime == other.postTime
    }

    /**
     * Covers the same five fields that equals compares, so equal instances hash alike. postTime is
     * added last without scaling.
     */
    override fun hashCode(): Int {
        val value = id.hashCode() * 31
        return postTime.hashCode() + Helpers.hashScale(Helpers.hashScale(Helpers.hashScale(value, 31, username), 31, lastMessage), 31, packageName)
    }

    override fun toString(): String {
        val builder = StringBuilder("NotificationModel(id=")
        builder.append(id)
        builder.append(", username=")
        builder.append(username)
        builder.append(", lastmessage=")
        // Appends lastMessage, the packagename label, packageName and the post_time label in that
        // order. postTime and ")" come next.
        StringBuilders.appendStrings(builder, lastMessage, ", packagename=", packageName, ", post_time=")
        return Appenders.appendLong(builder, postTime, ")")
    }
}
