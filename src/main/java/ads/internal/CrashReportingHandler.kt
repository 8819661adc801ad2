package ads.internal

import dramerex.CrashReporter

internal class CrashReportingHandler(
  private val reporter: CrashReporter,
  private val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
  override fun uncaughtException(t: Thread, e: Throwable) {
    val defaultHandler = defaultHandler
    // Reports first, then forwards to the previously installed handler if any. With none, nothing
    // else sees the exception.
    try {
      reporter.report(e)
    } catch (reportError: Throwable) {
      // A failing report must not keep the exception from the default handler.
    }
    if (defaultHandler == null) {
      return
    }
    defaultHandler.uncaughtException(t, e)
  }
}
