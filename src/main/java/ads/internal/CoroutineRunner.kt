/*
 * Runs runBody inside a tracing span and installs a dispatcher callback on the current trace state
 * before the body runs. Failure results are reported and still returned, while thrown errors are
 * converted into SDK exception types.
 */
package ads.internal

import dramerex.AdCancelledException
import dramerex.AdDispatcher
import dramerex.AdTimeoutException
import dramerex.CoroutineLauncher
import dramerex.CuiName
import dramerex.DispatcherCallback
import dramerex.FailureResult
import dramerex.SdkException
import dramerex.Tracing
import dramerex.WrappedException
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException

interface CoroutineRunner {
  fun getDispatcher(): AdDispatcher

  suspend fun runBody(): LoadResult

  suspend fun run(): LoadResult {
    return Tracing.startSpan(CuiName.CUI_NAME_SIGNAL, jn.w_2.a, true).use { traceSection ->
      try {
        Tracing.current().state().dispatcherCallback = DispatcherCallback(getDispatcher(), 6)
        val result = runBody()
        if (result is FailureResult) {
          CoroutineLauncher.report(result, false)
        }
        result
      } catch (t: Throwable) {
        traceSection.recordException(t)
        // A ThreadPoster is rethrown unchanged and never marked failed, though the span above has
        // already recorded it.
        if (t is ThreadPoster) throw t
        if (t !is TimeoutCancellationException && t !is CancellationException) {
          traceSection.markFailed(t)
        }
        // Timeout is tested before cancellation because TimeoutCancellationException is itself a
        // CancellationException; in the other order, timeouts would surface as
        // AdCancelledException.
        throw when (t) {
          is TimeoutCancellationException -> AdTimeoutException(t)
          is CancellationException -> AdCancelledException(t)
          is SdkException -> t
          else -> WrappedException(t)
        }
      }
    }
  }
}
