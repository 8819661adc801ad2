/*
 * Reacts when the ad inspector closes. If an error is reported, it launches a coroutine in the
 * owner's scope.
 */
package ads.internal

import dramerex.DebugMenuOwner
import androidx.lifecycle.o0_2
import com.google.android.libraries.ads.mobile.sdk.common.AdInspectorError
import com.google.android.libraries.ads.mobile.sdk.common.OnAdInspectorClosedListener
import coroutine.SuspendBlock
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

internal class InspectorClosedHandler(
  private val owner: DebugMenuOwner,
) : OnAdInspectorClosedListener {
  override fun onAdInspectorClosed(adInspectorError: AdInspectorError?) {
    // A null error launches nothing. A non-null error is passed to o0_2 together with the owner
    // and code 10.
    adInspectorError?.let {
      owner.scope.launch(
        EmptyCoroutineContext,
        block = SuspendBlock(o0_2(owner, it, null, 10), null, 1),
      )
    }
  }
}
