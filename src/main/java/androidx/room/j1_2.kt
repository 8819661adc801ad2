/*
 * Runs submitted tasks one at a time on the wrapped executor. execute wraps each runnable and
 * queues it in b, and a() moves the head of the queue into d and hands it to c. d holds the task
 * in flight, so a new submission starts work only when d is null, and a() sets d back to null once
 * the queue is empty. The lock e guards b and d, and the int a picks one of three wrapper and
 * locking variants.
 */
package androidx.room

import executors.TaskExecutor
import app.runner.SwitchRunnable
import tasks.TaskRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

// Runs submitted tasks one after another on the wrapped executor; `a` selects the variant.
class j1_2(
    @JvmField val c: Executor,
    @JvmField val a: Int,
) : Executor {

    /**
     * In variant 2, a() casts c to TaskExecutor, and this constructor makes sure that cast holds.
     */
    constructor(c: TaskExecutor) : this(c, 2)

    @JvmField
    val b = ArrayDeque<Runnable>()

    @JvmField
    var d: Runnable? = null

    @JvmField
    val e = Any()

    fun a() {
        when (a) {
            0 -> synchronized(e) {
                val next = b.poll()
                d = next
                if (next != null) {
                    c.execute(next)
                }
            }
            1 -> {
                val next = b.poll()
                d = next
                if (next != null) {
                    c.execute(next)
                }
            }
            else -> synchronized(e) {
                val next = b.poll()
                d = next
                if (next != null) {
                    (c as TaskExecutor).execute(next)
                }
            }
        }
    }

    override fun execute(runnable: Runnable) {
        when (a) {
            0 -> synchronized(e) {
                b.offer(TaskRunnable(2, runnable, this))
                if (d == null) {
                    a()
                }
            }
            1 -> synchronized(e) {
                b.add(SwitchRunnable(5, this, runnable))
                if (d == null) {
                    a()
                }
            }
            else -> synchronized(e) {
                b.add(com.moloco.sdk.internal.unity_bridge.internal.e_2(24, this, runnable))
                if (d == null) {
                    a()
                }
            }
        }
    }
}
