package common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.bindings.TalraRaItemBinding
import app.models.JobSource
import com.lanletra.jobs.data.entities.Job
import listeners.JobClickListener

/**
 * The job fair page's list: a row a job (title, company, salary, place); a tap goes to
 * [jobClickListener] with the job and its position.
 */
class JobFairAdapter(val activity: FragmentActivity?) : RecyclerView.Adapter<JobFairAdapter.JobFairHolder>() {

    class JobFairHolder(val binding: TalraRaItemBinding) : RecyclerView.ViewHolder(binding.rootView)

    private val jobs = ArrayList<Job>()

    var jobClickListener: JobClickListener? = null

    /** The list the jobs come from, as the page names it. */
    var jobType: JobSource? = null
        private set

    fun setJobType(type: JobSource) {
        jobType = type
    }

    /** Shows [list] in place of the jobs shown so far; null shows none. */
    fun setJobs(list: List<Job>?) {
        jobs.clear()
        list?.let { jobs.addAll(it) }
        notifyDataSetChanged()
    }

    /** The page went to the background: no row stays marked as playing. */
    fun onPause() {
        jobs.filter { it.isPlaying }.forEach { it.isPlaying = false }
    }

    override fun getItemCount(): Int = jobs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobFairHolder =
        JobFairHolder(TalraRaItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: JobFairHolder, position: Int) {
        val job = jobs[position]
        holder.binding.jobTitle.text = job.jobTitle
        holder.binding.companyName.text = job.company?.name
        holder.binding.salary.text = job.salary
        holder.binding.companyLocation.text = job.shortJobAddress
        holder.binding.layoutJobCard.setOnClickListener {
            jobClickListener?.onJobClick(job, holder.bindingAdapterPosition)
        }
    }
}
