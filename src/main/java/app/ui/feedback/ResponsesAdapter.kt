package app.ui.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ResponseCardBinding
import app.common.setOnClick
import app.events.MultiHolder
import app.models.JobsListItemType
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.responsebody.IdLabelObject

/**
 * The rows of the applies tab: [allItems] as the server's answer gave them, and [visibleItems], those
 * of the chosen filter tab (a tab's id is the jobs' filter_id; tab 0 or none shows them all). A job
 * row is a HeaderViewHolder (the job, its status, the date applied and the recruiter's feedback);
 * the notification banner is an EmptyViewHolder.
 */
class ResponsesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var allItems: List<FeedItem?>? = null
        private set
    var visibleItems: List<FeedItem?>? = null
        private set

    /** The rows shown. */
    val items: List<FeedItem?>? get() = visibleItems

    /** The reasons the user may give for not going to an interview, as the server lists them. */
    var notGoingReasons: List<IdLabelObject>? = null

    /** Takes the user's answers on the responses (ResponseActionHandler). */
    var feedbackTracker: FeedbackTracker? = null

    /** Opens the job of a row that the user taps (ResponseItemClickHandler). */
    var onSimilarJobsListener: SimilarJobsListener? = null

    /** Opens the job of a row whose summary (the recruiter's feedback) the user taps. */
    var onGoBackListener: GoBackListener? = null

    /** A row's menu; none is set, and the rows show no menu. */
    var onCallClickListener: CallClickListener? = null

    /** A call nudge's feedback (ResponseActionClickListener); none is set. */
    var onFeedbackClickListener: FeedbackClickListener? = null

    /** Takes a tapped row's item (ResponsesClickHandler); none is set. */
    var listener: ResponseItemListener? = null

    private var tabId: Int? = null

    fun setItems(items: List<FeedItem?>) {
        allItems = ArrayList(items)
        filter()
    }

    /** Shows the rows of the filter tab [tabId]. */
    fun notifyTabChanged(tabId: Int?) {
        this.tabId = tabId
        filter()
    }

    private fun filter() {
        val tab = tabId
        visibleItems = allItems?.filter {
            tab == null || tab == 0 || it?.jobResponse == null || it.jobResponse.filterId == tab.toString()
        }
        notifyDataSetChanged()
    }

    /** The position of the row of job [jobId], or null when none shows. */
    fun getImpressionKey(jobId: String?): Int? =
        visibleItems?.indexOfFirst { it?.jobResponse?.jobId == jobId }?.takeIf { it >= 0 }

    /**
     * The user answered ([feedbackType]) on the response to job [jobId]: its row no longer asks.
     * [position] is the row's, when the caller knows it.
     */
    fun updateFeedback(feedbackType: String, jobId: String, position: Int?) {
        allItems?.forEach { item ->
            val job = item?.jobResponse
            if (job?.jobId == jobId) job.markFeedbackGiven()
        }
        val index = position ?: getImpressionKey(jobId) ?: return
        notifyItemChanged(index)
    }

    /** Draws the row of job [jobId] again, when it shows. */
    fun refreshJob(jobId: String?) {
        getImpressionKey(jobId)?.let { notifyItemChanged(it) }
    }

    override fun getItemCount(): Int = visibleItems?.size ?: 0

    override fun getItemViewType(position: Int): Int =
        (visibleItems?.get(position)?.type ?: JobsListItemType.TYPE_REGULAR_JOB).ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == JobsListItemType.TYPE_NOTIFICATION_BANNER.ordinal) {
            val banner = inflater.inflate(R.layout.item_response_banner, parent, false) as ConstraintLayout
            EmptyViewHolder(MultiHolder(banner, banner.findViewById(R.id.bannerText), null, null, null, 0))
        } else {
            HeaderViewHolder(this, ResponseCardBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is HeaderViewHolder) return
        val job = visibleItems?.get(position)?.jobResponse ?: return
        val binding = holder.binding
        binding.responseTitle.text = job.title
        binding.responseCompany.text = job.cName
        binding.responseStatus.text = job.status
        binding.responseDate.text = job.applyDate?.let { binding.root.context.getString(R.string.applies_applied_on, it) }
        val feedback: View = binding.responseFeedback
        if (job.impText.isNullOrEmpty()) {
            feedback.hideView()
        } else {
            binding.responseFeedback.text = job.impText
            feedback.setOnClickListener(ResponseSummaryClickListener(this, job, 0)::handleClick)
            feedback.showView()
        }
        setOnClick(binding.container, ResponseItemClickHandler(this, job, holder))
        // The recruiter called: the row asks whether the call came, until the user answers.
        if (job.nudgeType == "hr_called" && !job.feedbackGiven) {
            binding.callFeedbackNudge.showView()
            setOnClick(binding.feedbackYes, ResponseActionHandler(this, "response", holder, job, 1))
            setOnClick(binding.feedbackNo, ResponseActionHandler(this, "response", holder, job, 2))
        } else {
            binding.callFeedbackNudge.hideView()
        }
    }
}
