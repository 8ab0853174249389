package app.jobs.topmatch

import androidx.recyclerview.widget.RecyclerView
import app.bindings.TalraRaItemBinding

/**
 * The root is binding.rootView. The adapter is passed on to the job click action.
 */
class JobViewHolder(
    val adapter: TopJobsAdapter,
    val binding: TalraRaItemBinding
) : RecyclerView.ViewHolder(binding.rootView)
