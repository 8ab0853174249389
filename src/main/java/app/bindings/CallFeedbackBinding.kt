package app.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lanletra.jobs.R

/** The call nudge of an application row (item_call_feedback): its menu, the going and not-going rows, the
 * prompt that replaces them and the chip that calls the recruiter. */
class CallFeedbackBinding private constructor(val root: View) {
    val headerView: View = root.findViewById(R.id.headerView)
    val menuIcon: ImageView = root.findViewById(R.id.menuIcon)
    val callFeedbackNudge: View = root.findViewById(R.id.callFeedbackNudge)
    val callChip: View = root.findViewById(R.id.callChip)
    val promptLayout: View = root.findViewById(R.id.promptLayout)
    val goingLayout: View = root.findViewById(R.id.goingLayout)
    val notGoingLayout: View = root.findViewById(R.id.notGoingLayout)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CallFeedbackBinding(inflater.inflate(R.layout.item_call_feedback, parent, attachToParent))
    }
}
