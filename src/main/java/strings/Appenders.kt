package strings

/**
 * Appends a Long and a closing text to a builder and returns the text; used by
 * NotificationModel.toString().
 */
object Appenders {
    @JvmStatic
    fun appendLong(builder: StringBuilder, value: Long, end: String): String =
        builder.append(value).append(end).toString()
}
