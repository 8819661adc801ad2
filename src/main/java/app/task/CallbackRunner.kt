/*
 * Runnable that, when run, passes its stored target to ka_2.a if mode is 0 and to ka_2.b for any
 * other mode value.
 */
package app.task

import com.inmobi.media.ka_2

class CallbackRunner : Runnable {

    val target: kotlin.jvm.internal.o0_2<*>
    val mode: Int

    constructor(target: kotlin.jvm.internal.o0_2<*>, mode: Int) {
        this.mode   = mode
        this.target = target
    }

    override fun run() {
        when (mode) {
            0 -> {
                ka_2.a(target)
            }
            else -> {
                ka_2.b(target)
            }
        }
    }
}
