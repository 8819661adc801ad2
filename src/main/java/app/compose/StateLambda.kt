/*
 * A one-argument function whose result depends on kind. Kind 0 returns the argument cast to
 * Boolean, and kind 1 returns it unchanged. Kinds 2 and 3 ignore the argument and build the same
 * new value from v7.a0_2.a(0, 0). Other kinds return AnimationDefaults.defaultSpec. The five
 * shared instances cover kinds 0 to 4.
 */
package app.compose

import kotlin.jvm.internal.Lambda

/**
 * arity only goes to Lambda; invoke always takes exactly one argument.
 */
class StateLambda(arity: Int, @JvmField val kind: Int) :
    Lambda<Any?>(arity),
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A null or non-Boolean argument throws at this cast, since the target type is
                // non-null.
                val invoke: Boolean = p1 as Boolean
                return invoke
            }
            1 -> {
                return p1
            }
            2 -> {
                return w2.u_2(v7.a0_2.a(0, 0))
            }
            3 -> {
                return w2.u_2(v7.a0_2.a(0, 0))
            }
            else -> {
                return AnimationDefaults.defaultSpec
            }
        }
    }

    companion object {
        @JvmField val FIRST = StateLambda(1, 0)
        @JvmField val SECOND = StateLambda(1, 1)
        @JvmField val THIRD = StateLambda(1, 2)
        @JvmField val FOURTH = StateLambda(1, 3)
        @JvmField val FIFTH = StateLambda(1, 4)
    }

}
