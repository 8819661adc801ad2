/*
 * Holds the saved state of a suspended ReceiverTask.execute call; on resume it stores the result
 * and re-enters execute, passing itself as the continuation.
 */
package ads.internal2

import kotlin.jvm.internal.o0_2
import pn.c_2
import xn.a_2

class ResumeContinuation(
    @JvmField val owner: ReceiverTask,
    continuation: c_2?,
) : c_2(continuation) {
    @JvmField
    var startTime: Long = 0L
    @JvmField
    var flow: a_2? = null
    @JvmField
    var ref: o0_2? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // sign bit marks a resumed call
        this.label = this.label or Int.MIN_VALUE
        return owner.execute(0L, null, this)
    }
}
