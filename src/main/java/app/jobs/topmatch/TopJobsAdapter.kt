/*
 * Feeds a paged list of ListItem rows into a RecyclerView with four row kinds chosen by each
 * item's type: job cards, a footer chip and two static placeholder layouts. getItemViewType maps
 * the item type to an integer code, and onCreateViewHolder inflates the matching holder for that
 * code. onBindViewHolder then fills job cards and wires click actions. Each bound job row is
 * recorded in viewPositions and handed to the impression tracker.
 */
package app.jobs.topmatch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import actions.ClickAction
import actions.JobClickAction
import app.bindings.ChipFooterBinding
import app.bindings.TalraRaItemBinding
import app.config.Callback
import app.config.ImpressionTracker
import app.di.ComponentInfo
import app.events.MultiHolder
import app.talrara.ItemCallbacks
import app.talrara.ListItem
/* ImpressionDispatcher stays out of the build (it needs other versions' adapters)
import app.ui.feedback.ImpressionDispatcher
*/
import app.util2.hideView
import app.util2.showView
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import learn.FeedDiffCallback
import listing.ItemType
import paging.ContentAdapter
import viewutils.setOnSafeClickListener
import androidx.viewbinding.ViewBindings
import java.util.Locale
import java.util.WeakHashMap

class TopJobsAdapter(
    activity: FragmentActivity?,
) : ContentAdapter<ListItem>(FeedDiffCallback(4)) {

    /**
     * Impression tracker built from the activity, which may be null; every bound job row view goes
     * to its track method.
     */
    val pagingHelper = ImpressionTracker(activity)

    var listener: ItemCallbacks? = null

    var callback: Callback? = null

    var showFooter = false

    // Last bound adapter position of each job item view
    val viewPositions = WeakHashMap<View, Int>()

    val footerItems = ArrayList<ListItem>()
    init {
        /* ImpressionDispatcher (kind 3, this list's impressions) stays out of the build: it needs other versions' adapters
        pagingHelper.callback = ImpressionDispatcher(3, this)
        */
    }
    /**
     * A null item at position, or any type outside these four, throws IllegalStateException; the
     * codes must match the branches in onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)?.type) {
            ItemType.FOOTER->  560
            ItemType.CONTENT_ITEM -> 100
            ItemType.LOADING -> 800
            ItemType.MATCH_FOUND -> 700
            else -> throw IllegalStateException("Illegal View")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Codes 700 and 800 fall through with nothing bound.
        when (holder.itemViewType) {
            100 -> {
                val jobHolder = holder as JobViewHolder
                val job = getItem(position)?.job
                val binding = jobHolder.binding
                val context = binding.rootView.context
                // Only the first character is title-cased with the default locale, so "driver job"
                // becomes "Driver job"; a null job or field leaves the text null.
                binding.jobTitle.text = job?.jobTitle?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
                binding.companyName.text = job?.company?.name?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
                binding.salary.text = job?.salary?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
                binding.companyLocation.text = job?.shortJobAddress
                // isNullOrEmpty on the safe call also hides the tag when job itself is null.
                if (!job?.openings.isNullOrEmpty()) {
                    val openingLayout = binding.includeOpening
                    showView(openingLayout.tvOpening)
                    openingLayout.tvOpening.text = job?.openings
                } else {
                    hideView(binding.includeOpening.tvOpening)
                }
                val newJobLayout = binding.includeNewJobTag
                if (job?.isNew == true) {
                    showView(newJobLayout.tvNewJob)
                } else {
                    hideView(newJobLayout.tvNewJob)
                }
                val demandedJobLayout = binding.includeJobDemand
                // highDemand wins over activeHr: when both are true only the demanded-job text
                // shows, and one TextView serves both labels.
                if (job?.highDemand == true) {
                    demandedJobLayout.tvDemandedJob.text = context.getString(R.string.demanded_job)
                    showView(demandedJobLayout.tvDemandedJob)
                } else if (job?.activeHr == true) {
                    demandedJobLayout.tvDemandedJob.text = context.getString(R.string.active_hr)
                    showView(demandedJobLayout.tvDemandedJob)
                } else {
                    hideView(demandedJobLayout.tvDemandedJob)
                }
                // A new JobClickAction is made on each bind with the current job, which may be
                // null, and this holder.
                binding.layoutJobCard.setOnSafeClickListener(JobClickAction(jobHolder.adapter, job, jobHolder, 8))
                // Stored before track is called; the weak keys drop an entry once its view is
                // garbage-collected.
                viewPositions[holder.itemView] = position
                pagingHelper.track(holder.itemView)
            }
            560 -> {
                val footerHolder = holder as FooterViewHolder
                footerHolder.binding.chip.setOnSafeClickListener(ClickAction(footerHolder.adapter, 22))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            100 ->  {
                val itemView = TalraRaItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                JobViewHolder(this, itemView)
            }
            560 -> {
                // attachToRoot is false, leaving the RecyclerView to add the row itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_top_job_feed_footer_item, parent, false)
                // A missing chip child throws NullPointerException naming the resource id, and a
                // root that is not a ConstraintLayout fails the cast below with
                // ClassCastException.
                val chip = ViewBindings.findChildViewById(view, R.id.chip) as Chip?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.chip)
                    )
                FooterViewHolder(this, ChipFooterBinding(3, view as ConstraintLayout, chip))
            }
            // Both placeholder codes share one holder class through its two constructors.
            700 -> PlaceholderViewHolder(ComponentInfo.inflateScreeningItem(LayoutInflater.from(parent.context), parent))
            800 -> PlaceholderViewHolder(MultiHolder.inflateTopMatchBanner(LayoutInflater.from(parent.context), parent))
            else -> throw IllegalStateException("")
        }
    }
}
