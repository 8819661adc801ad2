package app.concurrency

import coroutines.CoroutineUtil
import java.util.concurrent.Executor
import qualifiers.BackgroundExecutorHolder
import qualifiers.ComputationExecutorHolder
import qualifiers.IoExecutorHolder
import qualifiers.MainExecutorHolder
import tasks.ComponentFactory
import tasks.OverlayLayout
import tasks.ServiceKey

/**
 * Selects an executor by kind: 0 background, 1 io, 2 computation; any other value, including 3,
 * falls back to the main executor.
 */
class ExecutorFactory(val kind: Int) : ComponentFactory {

    /**
     * Every call looks up the executor in the container again and wraps it as a new dispatcher.
     * Nothing is cached here.
     */
    override fun create(container: OverlayLayout): Any {
        return when (kind) {
            0 -> CoroutineUtil.asDispatcher(
                container.get(ServiceKey(BackgroundExecutorHolder::class.java, Executor::class.java)) as Executor
            )
            1 -> CoroutineUtil.asDispatcher(
                container.get(ServiceKey(IoExecutorHolder::class.java, Executor::class.java)) as Executor
            )
            2 -> CoroutineUtil.asDispatcher(
                container.get(ServiceKey(ComputationExecutorHolder::class.java, Executor::class.java)) as Executor
            )
            else -> CoroutineUtil.asDispatcher(
                container.get(ServiceKey(MainExecutorHolder::class.java, Executor::class.java)) as Executor
            )
        }
    }

    companion object {
        @JvmField
        val background = ExecutorFactory(0)

        @JvmField
        val io = ExecutorFactory(1)

        @JvmField
        val computation = ExecutorFactory(2)

        @JvmField
        val main = ExecutorFactory(3)
    }
}
