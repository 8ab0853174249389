package app.ui.feedback

import android.view.View
import android.widget.ImageView
import app.ui.lambdas.FeedbackCallbacks
import com.lanletra.jobs.data.entities.JobResponsesItem

/** A tap on a row of the applies tab: the job of [jobId] at [position]. */
fun interface SimilarJobsListener {
    fun onItemClick(jobId: String?, position: Int, hasCta: Boolean, fromReco: Boolean?, isQuaravikJob: Boolean?)
}

/** A tap on a row's menu, at [anchor]. */
fun interface CallClickListener {
    fun onMenuClick(anchor: ImageView, jobId: String?, position: Int, filterId: String?, isReported: Boolean?, fromReco: Boolean?)
}

/** A tap on a row's summary (the recruiter's feedback): the job of [jobId]. */
fun interface GoBackListener {
    fun onResponseClick(jobId: String?, isReported: Boolean?, fromReco: Boolean?, isQuaravikJob: Boolean?)
}

/** A tap on a row's feedback: the job of [jobId], the view a popup may open at, and who hears the answer. */
fun interface FeedbackClickListener {
    fun onFeedbackClick(jobId: String?, anchor: View?, callback: FeedbackCallbacks)
}

/** A tap on an application row, with its item (ResponsesClickHandler). */
fun interface ResponseItemListener {
    fun onItemClick(item: JobResponsesItem)
}
