package tooltip

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import tooltiplistener.TutorialListener

/**
 * A one-time tip over the screen: a dimmed layer with a card (title and text) next to [target].
 * A tap anywhere closes it and tells [listener]. [container] is the view the layer is added to;
 * null means the activity's content view.
 */
class TutorialTooltip(activity: Activity, private val target: View, container: ViewGroup?) {

    /** Horizontal placement of the card: 1 centres it, any other value lines it up with the target. */
    var gravity = 0

    /** 0 shows the tip at once; any other value fades it in. */
    var animationStyle = 0

    /** Vertical placement of the card: 1 below the target, any other value above it. */
    var alignment = 0

    var listener: TutorialListener? = null

    private val host: ViewGroup = container ?: activity.findViewById(android.R.id.content)
    private val overlay = FrameLayout(activity)
    private val card = LinearLayout(activity)
    private val titleView = TextView(activity)
    private val contentView = TextView(activity)
    private var showing = false

    init {
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        overlay.setBackgroundColor(0x99000000.toInt())
        overlay.isClickable = true
        overlay.setOnClickListener { dismiss() }
        card.orientation = LinearLayout.VERTICAL
        card.setBackgroundColor(Color.WHITE)
        card.setPadding(pad, pad, pad, pad)
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        titleView.setTextColor(Color.BLACK)
        contentView.setTextColor(Color.DKGRAY)
        contentView.visibility = View.GONE
        card.addView(titleView)
        card.addView(contentView)
        overlay.addView(
            card,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setContentText(text: String) {
        contentView.text = text
        contentView.visibility = View.VISIBLE
    }

    fun show() {
        if (showing) return
        showing = true
        host.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Placed once the layer and the card have their sizes.
        overlay.post { place() }
        if (animationStyle != 0) {
            overlay.alpha = 0f
            overlay.animate().alpha(1f).setDuration(300).start()
        }
    }

    private fun place() {
        val targetPos = IntArray(2)
        val overlayPos = IntArray(2)
        target.getLocationInWindow(targetPos)
        overlay.getLocationInWindow(overlayPos)
        val x = targetPos[0] - overlayPos[0]
        val y = targetPos[1] - overlayPos[1]
        val lp = card.layoutParams as FrameLayout.LayoutParams
        if (gravity == 1) {
            lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        } else {
            lp.gravity = Gravity.TOP or Gravity.START
            lp.leftMargin = maxOf(0, minOf(x, overlay.width - card.width))
        }
        lp.topMargin = if (alignment == 1) y + target.height else maxOf(0, y - card.height)
        card.layoutParams = lp
    }

    private fun dismiss() {
        if (!showing) return
        showing = false
        host.removeView(overlay)
        listener?.onDismiss(target)
    }
}
