package app.talrara

import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.databinding.RvTalraRaFilterItemBinding

/**
 * Heading list row holder that keeps its owning TalraRaAdapter.
 */
class ItemViewHolder(
    val adapter: TalraRaAdapter,
    val binding: RvTalraRaFilterItemBinding
) :
    RecyclerView.ViewHolder(binding.root)
