/*
 * Applies a new width and height to a Task2 state and, when either one differs, queues an
 * UpdateSizeWork and sets the trigger active.
 */
package app.ads.coroutines

import kotlin.jvm.internal.Lambda

class UpdateSizeAction(
    @JvmField val width: Float?,
    @JvmField val state: Task2,
    @JvmField val height: Float?,
    @JvmField val scope: GalleryFullScreenCompanion,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Both sizes must be non-null, since !! throws on null; when both equal the stored values,
        // nothing changes.
        if (!width!!.equals(state.width) || !height!!.equals(state.height)) {
            state.width = width
            state.height = height
            val holder = HolderProvider.holder
            val targetWidth = width
            val targetHeight = height
            val work = scope
            state.work = UpdateSizeWork(work, holder, targetWidth, targetHeight, null)
            state.trigger.active.value = true
            state.finished = false
            state.pending = true
        }
    }
}
