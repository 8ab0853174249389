package app.ui.feedback

import android.widget.ImageView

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
