package app.ui

/* Each kind's target is block-commented below.
import android.view.View
import app.ui.feedback.FeedbackPopup
import com.google.android.material.card.MaterialCardView
import com.google.android.material.sidesheet.SideSheetBehavior
import directions.ApplyDirections
*/

// Runs one of several posted actions, selected by [kind].
class ViewActionRunnable : Runnable {

    val value: Int
    val kind: Int
    val target: Any

    constructor(value: Int, kind: Int, target: Any) : super() {
        this.kind = kind
        this.target = target
        this.value = value
    }

    override fun run() {
        // Each kind expects its own target type, and a mismatched target throws
        // ClassCastException.
        /* Kind 0's ApplyDirections and the last kind's FeedbackPopup are other versions' classes, not in
           the tree; kind 1 reads the side sheet behaviour's private view reference and settling call.
        when (kind) {
            0 -> (target as ApplyDirections).applyDirection(value)
            1 -> {
                val behavior = target as SideSheetBehavior<*>
                // The view can be null, and in that case the side sheet call is skipped.
                val view = behavior.p.get() as View?
                if (view != null) {
                    behavior.z(view, value, false)
                }
            }
            else -> {
                val popup = target as FeedbackPopup
                // With no anchor, its size counts as zero and its location stays (0,0), so the
                // card is placed relative to the screen origin.
                val height = popup.anchorView?.measuredHeight ?: 0
                val width = popup.anchorView?.width ?: 0
                // These sizes come from the card's last measure pass.
                val popupWindowHeight = (popup.binding!!.c as MaterialCardView).measuredHeight
                val popupWindowWidth = (popup.binding!!.c as MaterialCardView).measuredWidth
                // Example: anchor x 100, width 50, card width 200, value 0 gives card x -50.
                val location = IntArray(2).apply {
                    popup.anchorView?.getLocationOnScreen(this)
                }
                // Align the card's right edge with the anchor's and its bottom with the anchor's bottom.
                (popup.binding!!.c as MaterialCardView).x = (location[0] + value - popupWindowWidth + width).toFloat()
                (popup.binding!!.c as MaterialCardView).y = (location[1] - popupWindowHeight + height).toFloat()
            }
        }
        */
    }
}
