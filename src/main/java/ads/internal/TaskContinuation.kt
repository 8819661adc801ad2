/*
 * Chooses among several suspend bodies by index. create clones the lambda with the same index
 * bound to a new completion, invoke builds such a clone and may run it, and invokeSuspend holds
 * the bodies. The bodies return a70.p(), a built cq0 message, the current Choreographer or Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ads.internal

import dramerex.a70
import dramerex.cq0

import android.view.Choreographer

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Several small suspend lambdas sharing one class; [index] selects the body that runs.
 */
class TaskContinuation(
    i: Int,
    c: Continuation<Any?>?,
    @JvmField val index: Int,
) : SuspendLambda(i, c), Function2<Any?, Any?, Any?> {

    /**
     * Any index outside 0 to 5 becomes 6, which invokeSuspend answers with Unit.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val c = completion as Continuation<Any?>
        return when (index) {
            0 -> TaskContinuation(2, c, 0)
            1 -> TaskContinuation(2, c, 1)
            2 -> TaskContinuation(2, c, 2)
            3 -> TaskContinuation(2, c, 3)
            4 -> TaskContinuation(2, c, 4)
            5 -> TaskContinuation(2, c, 5)
            else -> TaskContinuation(2, c, 6)
        } as Continuation<Unit>
    }

    /**
     * Indexes 0, 2 and 4 return the body's result. Index 5 and any other index run the body but
     * return Unit. Indexes 1 and 3 return Unit without running the body, which matches what those
     * bodies return.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val t = index
        val result = Unit
        when (t) {
            0 -> return TaskContinuation(2, o1 as Continuation<Any?>, 0).invokeSuspend(Result.success(result))
            1 -> { TaskContinuation(2, o1 as Continuation<Any?>, 1); return result }
            2 -> return TaskContinuation(2, o1 as Continuation<Any?>, 2).invokeSuspend(Result.success(result))
            3 -> { TaskContinuation(2, o1 as Continuation<Any?>, 3); return result }
            4 -> return (create(o, o1 as Continuation<*>) as TaskContinuation).invokeSuspend(Result.success(result))
            5 -> { (create(o, o1 as Continuation<*>) as TaskContinuation).invokeSuspend(Result.success(result)); return result }
        }
        (create(o, o1 as Continuation<*>) as TaskContinuation).invokeSuspend(Result.success(result))
        return result
    }

    /**
     * result is never read, and no body has a resumption label, so each call runs its body from
     * the start.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val t = index
        when (t) {
            0 -> {
                return a70.p()
            }
            1 -> {
                return Unit
            }
            2 -> {
                val builder = cq0.v()
                builder.b()
                val message = builder.b_4 as cq0
                // Sets bit 4 in the value read through cq0.b and keeps the other bits: 1 becomes
                // 5, and a value that already holds 4 stays the same.
                cq0.f(message, cq0.b(message) or 4)
                cq0.g(message)
                return builder.a() as cq0
            }
            3 -> {
                return Unit
            }
            4 -> {
                // Choreographer instances are per thread, and on a thread without a Looper this
                // call throws IllegalStateException.
                return Choreographer.getInstance()
            }
            5 -> {
                return Unit
            }
        }
        return Unit
    }
}
