/*
 * Shows the jobs of the similar-jobs notification page. The caller fills items, and each bind
 * copies a job's title, company, place, distance, salary and seen/new tags into its row, sends the
 * row's tap to JobClickHandler, and reports the job to seenCallback once.
 */
package app.ui.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bindings.SimilarJobItemBinding
import app.talrara.ItemCallbacks
import app.ui.extensions.fromHtml
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.data.entities.Job

/** The jobs of the similar-jobs notification page, one row each; a tap goes to [itemCallbacks]. */
class SimilarJobsNotificationAdapter : RecyclerView.Adapter<SimilarJobsNotificationViewHolder>() {

    /**
     * The adapter does not announce changes to this list itself, so whoever edits it must notify
     * the adapter.
     */
    val items = ArrayList<Job>()

    var itemCallbacks: ItemCallbacks? = null

    /** Told once of each job whose row is shown. */
    var seenCallback: ((Job, Int) -> Unit)? = null

    /**
     * Ids already reported to seenCallback. The set is never cleared, so it outlives any change to
     * items.
     */
    private val seenIds = HashSet<String>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarJobsNotificationViewHolder =
        SimilarJobsNotificationViewHolder(SimilarJobItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: SimilarJobsNotificationViewHolder, position: Int) {
        val job = items[position]
        holder.binding.jobTitleText.text = job.jobTitle
        holder.binding.companyName.text = job.company?.name
        holder.binding.companyLocation.text = job.shortJobAddress
        holder.binding.companyDistance.text = job.distance
        holder.binding.salaryText.text = job.salarySRP?.fromHtml()
        // Each tag is both shown and hidden here because rows are recycled; otherwise an earlier
        // job's tag would stay visible.
        if (job.isSeen == true) (holder.binding.seenText as View).showView() else (holder.binding.seenText as View).hideView()
        if (job.isNew == true) holder.binding.newJobTagBinding.tvNewJob.showView() else holder.binding.newJobTagBinding.tvNewJob.hideView()
        (holder.binding.itemLayout as View).setOnClickListener(JobClickHandler(this, job, holder, 1))
        // add returns false for an id already reported, so a row bound again is not reported
        // twice.
        if (seenIds.add(job.id)) seenCallback?.invoke(job, position)
    }
}

/** A row of [SimilarJobsNotificationAdapter]. */
class SimilarJobsNotificationViewHolder(val binding: SimilarJobItemBinding) :
    RecyclerView.ViewHolder(binding.itemLayout as View)
