/*
 * Routes a dialog button press according to kind. Kind 0 stores the button id in an AtomicInteger,
 * kind 1 copies ids 0 to 2 into an IntRef, and kind 2 handles the positive button for a
 * StatusSaverActivity. Any other kind passes the press on to the presenter's handler. The type of
 * target must match kind, or the cast throws ClassCastException.
 */
package ads.internal

import android.content.DialogInterface
import com.wellelin.whatstracker.Activities.StatusSaverActivity
import app.fragments.StoryFragment
import app.mivenix.StatusCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * A dialog click listener whose behaviour depends on [kind].
 */
class DialogClickListener2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, buttonId: Int) {
        when (kind) {
            0 -> (target as AtomicInteger).set(buttonId)
            1 -> {
                val choice = target as Ref.IntRef

                // Any other id, including the negative standard button constants, leaves the
                // earlier choice as it was.
                when (buttonId) {
                    0 -> {
                        choice.element = 0
                    }
                    1 -> {
                        choice.element = 1
                    }
                    2 -> {
                        choice.element = 2
                    }
                }
            }
            2 -> {
                val _this = target as StatusSaverActivity

                // Only the positive button does anything here; the negative and neutral buttons
                // are ignored.
                when (buttonId) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        // If the adapter is null or the current page is not a StoryFragment,
                        // fragment becomes null and an empty list is used.
                        val item = _this.pagerAdapter?.getFragment(_this.binding.viewPager.currentItem)

                        val fragment = item as? StoryFragment

                        // The items are copied, so the coroutine works on a snapshot that later
                        // changes to the fragment's list do not affect.
                        val list = fragment?.storyItems?.let { ArrayList(it) } ?: ArrayList<Any?>()

                        // Each press creates a new IO scope, and the stored job replaces any
                        // earlier reference on the activity.
                        val scope = CoroutineScope(Dispatchers.IO)

                        _this.job = scope.launch(
                            block = StatusCoroutine(_this, list, fragment, 1)
                                    as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }
            else -> com.vungle.ads.internal.presenter.w_2.a(
                target as com.vungle.ads.internal.presenter.w_2,
                dialog,
                buttonId
            )
        }
    }
}
