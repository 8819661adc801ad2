package ads

/**
 * Told when the app-open ad flow is over (shown and closed, not shown, or replaced by the
 * subscription screen), so the caller can go on.
 */
fun interface Interface {
    fun finish()
}
