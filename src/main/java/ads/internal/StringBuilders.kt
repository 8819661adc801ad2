package ads.internal

/**
 * Small string and hash helpers that the model classes' toString()/hashCode() (and AdState) call;
 * the compiled app had them outlined into one class.
 */
object StringBuilders {

    /** (x + value.hashCode()) * multiplier, the step hashCode() takes for a Long field. */
    @JvmStatic
    fun hashLong(x: Int, multiplier: Int, value: Long): Int = (x + value.hashCode()) * multiplier

    /** Same step as [hashLong], under the name AdState uses. */
    @JvmStatic
    fun combineLong(x: Int, multiplier: Int, value: Long): Int = (x + value.hashCode()) * multiplier

    @JvmStatic
    fun appendStrings(builder: StringBuilder, a: String, b: String, c: String, d: String) {
        builder.append(a).append(b).append(c).append(d)
    }

    @JvmStatic
    fun closeWith(builder: StringBuilder, value: String, end: String): String =
        builder.append(value).append(end).toString()

    @JvmStatic
    fun buildFields(a: String, b: String, c: String, d: String, e: String): StringBuilder =
        StringBuilder(a).append(b).append(c).append(d).append(e)
}
