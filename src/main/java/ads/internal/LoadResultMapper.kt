/*
 * Maps a load result to one outcome code by its type, and for error results also by the numeric
 * error code.
 */
package ads.internal

import dramerex.ErrorResult
import dramerex.ExceptionResult
import dramerex.LoadResultCode
import dramerex.SuccessResult
import dramerex.TimeoutResult
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import java.util.concurrent.CancellationException

object LoadResultMapper {
  fun mapResultToCode(result: LoadResult): LoadResultCode =
    when (result) {
      is SuccessResult -> LoadResultCode.FILL
      is TimeoutResult -> LoadResultCode.TIMEOUT
      is ExceptionResult -> {
        // An exception result caused by cancellation counts as CANCELLED, not EXCEPTION.
        if (result.exception is CancellationException) LoadResultCode.CANCELLED else LoadResultCode.EXCEPTION
      }
      is ErrorResult -> {
        val code = result.error.code
        // Only the not-found and no-fill codes get their own outcome; every other error code
        // becomes ERROR.
        when (code) {
          LoadAdError.ErrorCode.NOT_FOUND.value -> LoadResultCode.NOT_FOUND
          LoadAdError.ErrorCode.NO_FILL.value -> LoadResultCode.NO_FILL
          else -> LoadResultCode.ERROR
        }
      }
      else -> LoadResultCode.ERROR
    }
}
