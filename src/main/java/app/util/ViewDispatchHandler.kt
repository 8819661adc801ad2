/*
 * kind 0 passes a MotionEvent into the holder. Any other kind detaches the holder from a
 * ComposeHostView's view handler and always clears its children.
 */
package app.util

import android.view.MotionEvent
import embedding.FactoryViewHolder
import hostview.ComposeHostView
import nodes.NodeOwner

class ViewDispatchHandler(val holder: FactoryViewHolder, val kind: Int): (Any) -> Any {
    override fun invoke(input: Any): Any {
        if (kind == 0) {
            val event = input as MotionEvent
            val dispatched = when (event.actionMasked) {
                // Action codes 0 to 6 go to dispatchTouchEvent, and every other action goes to
                // dispatchGenericMotionEvent.
                0, 1, 2, 3, 4, 5, 6 -> holder.dispatchTouchEvent(event)
                else -> holder.dispatchGenericMotionEvent(event)
            }
            return dispatched
        } else {
            val nodeOwner = input as NodeOwner
            val hostView = if (nodeOwner is ComposeHostView) nodeOwner else null
            if (hostView != null) {
                val hashMap = hostView.androidViewsHandler.removeViewInLayout(holder).let { hostView.androidViewsHandler.layoutNodeToHolder }
                // Removing the holder from holderToLayoutNode returns the layout node, which is
                // then the key removed from layoutNodeToHolder.
                hashMap.remove(hostView.androidViewsHandler.holderToLayoutNode.remove(holder))
                holder.importantForAccessibility = 0
            }
            holder.removeAllViewsInLayout()
            return Unit
        }
    }
}
