/*
 * When invoked, reports to the presenter a full-screen content error with code AD_REUSED and a
 * fixed message; the coroutine scope argument is not used.
 */
package dramerex

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import kotlinx.coroutines.CoroutineScope

class ReusedAdErrorCoroutine(
  private val presenter: Presenter,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    presenter.reportError(
        FullScreenContentError(
            FullScreenContentError.ErrorCode.AD_REUSED,
            "This ad has already been shown.",
            null
        )
    )
  }
}
