package ads.internal

import dramerex.ci3

/**
 * Runs a block and reports any [Exception] it throws through [ci3] instead of rethrowing it;
 * the call then returns null.
 */
interface SafeInvoker {
    /**
     * Catches Exception only, so Errors propagate. A null result can mean either a caught failure
     * or a block that returned null. The implementer must be a ci3, or the catch itself throws.
     */
    fun runOrLogError(message: String, block: () -> Any?): Any? {
        return try {
            block.invoke()
        } catch (e: Exception) {
            (this as ci3).a(message, e)
            return null
        }
    }

    /**
     * Same contract as runOrLogError, with a suspending block.
     */
    suspend fun invokeSafely(message: String, block: c0.x_2): Any? {
        return try {
            block.invoke()
        } catch (e: Exception) {
            (this as ci3).a(message, e)
            return null
        }
    }
}
