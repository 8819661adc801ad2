package app.http.transform

/** Calls [first] and then [second] with the same value. */
class SequentialInvoker(
    private val first: ((Any?) -> Unit)?,
    private val second: (Any?) -> Unit,
    private val mode: Int
) : (Any?) -> Unit {
    /**
     * In modes other than 0, a null first block throws NullPointerException before second runs.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The first block is optional in this mode
                first?.invoke(value)
                second.invoke(value)
            }
            1 -> {
                first!!.invoke(value)
                second.invoke(value)
            }
            else -> {
                first!!.invoke(value)
                second.invoke(value)
            }
        }
    }
}
