/*
 * Inflates an application row and finds each of its views once, from the inflated root, as the
 * object is built; the private constructor leaves inflate as the only way to make one.
 */
package app.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanletra.jobs.R

/** One application on the applies tab (item_response): the job, its status, the recruiter's feedback
 * and the question whether the recruiter called (callFeedbackNudge). */
class ResponseCardBinding private constructor(val root: View) {
    val container: LinearLayout = root.findViewById(R.id.container)
    val menuIcon: ImageView = root.findViewById(R.id.menuIcon)
    val responseTitle: TextView = root.findViewById(R.id.responseTitle)
    val responseCompany: TextView = root.findViewById(R.id.responseCompany)
    val responseStatus: TextView = root.findViewById(R.id.responseStatus)
    val responseDate: TextView = root.findViewById(R.id.responseDate)
    val responseFeedback: TextView = root.findViewById(R.id.responseFeedback)
    val callFeedbackNudge: LinearLayout = root.findViewById(R.id.callFeedbackNudge)
    /**
     * feedbackYes and feedbackNo are found from root rather than inside callFeedbackNudge, so the
     * first view with each ID anywhere in the row is used.
     */
    val feedbackYes: View = root.findViewById(R.id.feedbackYes)
    val feedbackNo: View = root.findViewById(R.id.feedbackNo)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ResponseCardBinding(inflater.inflate(R.layout.item_response, parent, attachToParent))
    }
}
